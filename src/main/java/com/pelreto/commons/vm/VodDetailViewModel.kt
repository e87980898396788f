/*
 * Loads a VOD show's episodes page by page from RemoteAPI and exposes them through LiveData,
 * together with loading, error and empty-list flags. getEpisodesAsync runs at construction and
 * again for each later page. Each successful page response also triggers loadShowInfo, which
 * fetches the show info until it has a value. sortEpisodes resets the paging state and then
 * reloads from the first page.
 */
package com.pelreto.commons.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Paginable
import com.pelreto.commons.Reloadable
import com.pelreto.commons.api.EpisodesOrder
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VodDetailViewModel(val vodTitle: RemoteAPI.C13VodShow?) : ViewModel(), AsyncViewModel, Reloadable, Paginable {

    /**
     * Zero-based page index sent to getVodTitleDetail; it advances only after a non-empty page.
     */
    override var page: Int = 0
    override var didLoadAllPages: Boolean = false
    override var activePagingJob: Job? = null

    override val isLoading = MutableLiveData<Boolean>()
    override val displayingError = MutableLiveData<Boolean>()

    val episodes = MutableLiveData<List<RemoteAPI.C13VodEpisode>>()

    val showInfo = MutableLiveData<RemoteAPI.C13VodShow>()

    val noEpisodesAvailable = MutableLiveData<Boolean>()

    var episodesOrder = EpisodesOrder.DSC

    init {
        getEpisodesAsync()
    }

    fun getEpisodesAsync() {
        // After an empty page, later calls do nothing until sortEpisodes clears the flag.
        if (didLoadAllPages) return
        // Cancelling the earlier job stops an outdated request from appending its page after a
        // newer one has started.
        activePagingJob?.cancel()
        activePagingJob = viewModelScope.launch {
            displayingError.value = false
            isLoading.value = true
            // A null vodTitle sends an empty id.
            when (val result = RemoteAPI.shared.getVodTitleDetail(
                vodTitle?.id ?: "",
                page,
                episodesOrder
            )) {
                is Result.Success -> {
                    if (result.data.isEmpty()) {
                        didLoadAllPages = true
                        // Assigning the same list again notifies observers that nothing more
                        // arrived.
                        episodes.value = episodes.value
                        // This is true when the list is null or empty, for example when page 0
                        // returns no episodes.
                        if (episodes.value?.isEmpty() != false) {
                            noEpisodesAvailable.value = true
                        }
                    } else {
                        // Already loaded episodes stay in front of the new page
                        val newEpisodes = result.data.toMutableList()
                        newEpisodes.addAll(0, episodes.value ?: emptyList())
                        episodes.value = newEpisodes
                        page += 1
                    }
                    // This runs after every successful page but returns at once once showInfo is
                    // set.
                    loadShowInfo()
                }
                is Result.Error -> displayingError.value = true
            }
            isLoading.value = false
        }
    }

    private fun loadShowInfo() {
        if (showInfo.value != null) {
            return
        }
        viewModelScope.launch {
            // A failure stores null, so the next successful page tries again.
            showInfo.value = when (val result = RemoteAPI.shared.getVodTitleInfo(vodTitle?.id ?: "")) {
                is Result.Success -> result.data
                else -> null
            }
        }
    }

    // Resolves the m3u8 stream URL for the given Rudo key, or null if unavailable
    suspend fun getM3u8Hack(rudoKey: String): String? {
        // This shares isLoading with paging, so the indicator reflects both kinds of request.
        isLoading.value = true
        val m3u8 = when (val result = RemoteAPI.shared.urlHack(rudoKey.trim())) {
            is Result.Success -> result.data?.data?.m3u8
            else -> null
        }
        isLoading.value = false
        return m3u8
    }

    fun sortEpisodes(order: EpisodesOrder) {
        episodesOrder = order
        page = 0
        didLoadAllPages = false
        // Clearing the list first keeps the new ordering from being added behind the episodes
        // already loaded.
        episodes.value = emptyList()
        getEpisodesAsync()
    }
}
