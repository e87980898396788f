/*
 * Declares the contract for view models that expose a mutable loading flag.
 */
package com.pelreto.commons

import androidx.lifecycle.MutableLiveData

interface AsyncViewModel {
    val isLoading: MutableLiveData<Boolean>
}
