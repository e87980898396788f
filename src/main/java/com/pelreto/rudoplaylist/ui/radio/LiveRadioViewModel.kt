/*
 * Fetches the live radio list from the remote API when the view model is created and exposes it,
 * with loading and error flags, as LiveData; a success also replaces the locally stored radios.
 */
package com.pelreto.rudoplaylist.ui.radio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.api.LocalRepo
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import com.pelreto.commons.radio.LocalRadio
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Reloadable
import kotlinx.coroutines.launch

class LiveRadioViewModel : ViewModel(), AsyncViewModel, Reloadable {

    override val isLoading = MutableLiveData<Boolean>()
    override val displayingError = MutableLiveData<Boolean>()
    val liveRadios = MutableLiveData<List<LocalRadio>>()

    init {
        // Loading starts at construction, so observers get a first result without calling
        // anything.
        getRadiosAsync()
    }

    fun getRadiosAsync() {
        viewModelScope.launch {
            // Clears an earlier error before retrying, so a reload hides the error state.
            displayingError.value = false
            isLoading.value = true

            val result = RemoteAPI.shared.getLiveRadios()
            if (result is Result.Success) {
                // Cache the fetched radios locally before publishing them
                LocalRepo.shared.radios = result.data
                liveRadios.value = result.data
            } else if (result is Result.Error) {
                displayingError.value = true
            }

            // Reset after either outcome, so loading also ends on failure.
            isLoading.value = false
        }
    }
}
