/*
 * Fetches the VOD category feed when constructed and exposes it through categories, with isLoading
 * and displayingError for the UI. Calling getVodFeedAsync again reloads the feed.
 */
package com.pelreto.commons.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Reloadable
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import kotlinx.coroutines.launch

class VodViewModel: ViewModel(), AsyncViewModel, Reloadable {

    override val isLoading = MutableLiveData<Boolean>()
    override val displayingError = MutableLiveData<Boolean>()

    val categories = MutableLiveData<List<RemoteAPI.C13VodCategory?>>()

    init {
        getVodFeedAsync()
    }

    fun getVodFeedAsync() {
        viewModelScope.launch {
            // The error flag is cleared before each attempt, so a retry hides the earlier error
            // while it loads.
            displayingError.value = false
            isLoading.value = true

            // On error, categories keeps whatever value it already held.
            when (val result = RemoteAPI.shared.getVodFeed()) {
                is Result.Success -> {
                    categories.value = result.data
                }
                is Result.Error -> displayingError.value = true
            }
            isLoading.value = false
        }
    }
}
