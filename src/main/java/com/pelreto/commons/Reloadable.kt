/*
 * Declares the contract for view models that expose a mutable error-display flag.
 */
package com.pelreto.commons

import androidx.lifecycle.MutableLiveData

interface Reloadable {
    val displayingError: MutableLiveData<Boolean>
}
