/*
 * Loads the special events from the repository, converts each into a live playlist and publishes
 * the list through LiveData, while a StateFlow carries the loading and error flags. Construction
 * starts the first load and a self-rescheduling job that repeats the load every 60 seconds. Each
 * load checks whether the selected playlist's live key is still in the fresh list. If it is not,
 * the load clears that playlist's stream URL and marks it unavailable. When nothing is selected
 * and no remote media is set, the first event becomes the selected playlist.
 */
@file:JvmName("SpecialViewModelKt")

package com.pelreto.rudoplaylist.ui.special.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.rudoplaylist.RudoPlaylistApplication
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.api.special.SpecialEventRepository
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.pelreto.rudoplaylist.api.special.network.SpecialEvent

@HiltViewModel
class SpecialViewModel @Inject constructor(
    val repository: SpecialEventRepository
) : ViewModel() {

    /**
     * Kept private and mutable, and exposed read-only through uiState, so only this class changes
     * the flags.
     */
    private val _uiState = MutableStateFlow(SpecialUiState())
    val uiState = _uiState.asStateFlow()

    val special = MutableLiveData<SpecialResponse>()
    val playlist = MutableLiveData<RudoPlaylist?>()
    val activePlaylists = MutableLiveData<List<RudoPlaylist>?>()

    /**
     * Starts true, so the playlist counts as available until a refresh finds its key missing.
     */
    val isSpecialPlaylistAvailable = MutableLiveData(true)

    private var isSpecialPlaylistAvailableJob: Job? = null

    init {
        getSpecial()
        scheduleIsPlaylistAvailableJob()
    }

    fun getSpecial() {
        // Every fetch, including the periodic ones, resets the error flag and sets loading first.
        _uiState.update { it.copy(
                isLoading = true,
                isDisplayingError = false
            ) }

        viewModelScope.launch {
            repository.getSpecial()
                .catch {
                    // On a flow error only the error flag is set; emissions already collected stay
                    // published, and loading is cleared below once the flow ends.
                    _uiState.update { it.copy(isDisplayingError = true) }
                }
                .collect { result ->
                    val specialList = result.data?.map { it.toRudoPlaylist() }

                    val currentKeyLive = playlist.value?.key_live
                    if (currentKeyLive != null) {
                        Log.d(TAG, "checkSpecialPlaylistAvailability: $currentKeyLive")

                        // Calculate availability once using the 'specialList' determined from the API
                        val isAvailable = specialList?.find { it.key_live == currentKeyLive } != null
                        Log.d(TAG, "isSpecialPlaylistAvailable: $isAvailable")

                        if (!isAvailable) {
                            // This changes a field of the object already held in LiveData without
                            // reassigning it, so observers of playlist are not notified; the
                            // availability flag set next carries the change.
                            playlist.value?.m3u8 = null
                        }
                        isSpecialPlaylistAvailable.value = isAvailable
                    }

                    special.value = result

                    // A selection made earlier survives refreshes, because the first event is
                    // chosen only when nothing is selected.
                    if (playlist.value == null && RudoPlaylistApplication.shared.remoteMedia == null) {
                        playlist.value = specialList?.firstOrNull()
                    }
                    activePlaylists.value = specialList
                }

            // Final state update
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun scheduleIsPlaylistAvailableJob() {
        // Cancelling the previous job keeps a single refresh loop running.
        isSpecialPlaylistAvailableJob?.cancel()
        isSpecialPlaylistAvailableJob = viewModelScope.launch {
            delay(60_000) // Wait 60 seconds
            // getSpecial launches its own coroutine and returns at once, so rescheduling does not
            // wait for the fetch.
            getSpecial()         // Fetch data

            // Reschedule for the next refresh
            scheduleIsPlaylistAvailableJob()
        }
    }

    companion object {
        const val TAG = "SpecialViewModel"
    }
}

/**
 * Converts a [SpecialEvent] into a live [RudoPlaylist].
 */
fun SpecialEvent.toRudoPlaylist(): RudoPlaylist {
    // Arguments are positional: the stream URL is built from the event's live key, and bgcolor,
    // title, image and position are copied from the event.
    val playlist = RudoPlaylist(
        null,
        true,
        "https://redirector.media.example/hls/$live/playlist.m3u8",
        null,
        null,
        null,
        bgcolor,
        title,
        null,
        image,
        position,
        null,
        null
    )
    // getSpecial matches the selected playlist against each refresh by this key.
    playlist.key_live = live
    // The ad URL is derived from the same live key as the stream.
    playlist.vast = "https://video.example/ads/vmap/live/$live"
    return playlist
}
