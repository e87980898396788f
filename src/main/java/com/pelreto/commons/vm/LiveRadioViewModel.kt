/*
 * Fetches the live radio list when created, or again on request. A successful fetch stores the
 * list in LocalRepo's shared instance and publishes it to observers, with loading and error flags
 * around the request.
 */
package com.pelreto.commons.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Reloadable
import com.pelreto.commons.api.LocalRepo
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import com.pelreto.commons.radio.LocalRadio
import kotlinx.coroutines.launch

class LiveRadioViewModel : ViewModel(), AsyncViewModel, Reloadable {

    /**
     * These flags start unset and get their first values only when the fetch coroutine runs.
     */
    override val isLoading = MutableLiveData<Boolean>()
    override val displayingError = MutableLiveData<Boolean>()
    val liveRadios = MutableLiveData<List<LocalRadio>>()

    init {
        getRadiosAsync()
    }

    fun getRadiosAsync() {
        viewModelScope.launch {
            displayingError.value = false
            isLoading.value = true
            val radiosResult = RemoteAPI.shared.getLiveRadios()

            if (radiosResult is Result.Success) {
                // On an error, both the cached list and the published list keep their previous
                // values.
                LocalRepo.shared.radios = radiosResult.data
                liveRadios.value = radiosResult.data
            } else if (radiosResult is Result.Error) {
                displayingError.value = true
            }
            isLoading.value = false
        }
    }
}
