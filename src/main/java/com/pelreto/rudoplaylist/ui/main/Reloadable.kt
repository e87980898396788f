package com.pelreto.rudoplaylist.ui.main

import androidx.lifecycle.MutableLiveData

// Interfaz para indicar que se está mostrando un error
interface Reloadable {
    /**
     * This is mutable LiveData, so callers can both set and observe the error flag.
     */
    val displayingError: MutableLiveData<Boolean>
}
