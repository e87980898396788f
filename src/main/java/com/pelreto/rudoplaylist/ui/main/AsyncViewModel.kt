/*
 * Exposes a shared, writable loading flag that screens can observe.
 */
package com.pelreto.rudoplaylist.ui.main

import androidx.lifecycle.MutableLiveData

interface AsyncViewModel {
    val isLoading: MutableLiveData<Boolean>
}
