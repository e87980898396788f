/*
 * Loads channel playlists and banners from two repositories into LiveData, with their loading and
 * error flags kept in one StateFlow. getPlaylists and getBanners each launch a coroutine that
 * raises its loading flag, collects the repository flow into its LiveData, records any failure as
 * an error flag and then lowers the loading flag. A timer started at construction calls both
 * loaders every minute while viewModelScope lives.
 */
package com.pelreto.rudoplaylist.ui.legacychannels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.rudoplaylist.api.banners.RemoteBanner
import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.modules.banners.BannersRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LegacyChannelsViewModel @Inject constructor(
    val repository: ChannelsRepository,
    val repositoryBanners: BannersRepository
) : ViewModel() {

    private var refreshPlaylistsJob: Job? = null

    private val _uiState = MutableStateFlow(LegacyChannelsUiState())

    val uiState: StateFlow<LegacyChannelsUiState> = _uiState.asStateFlow()

    val playlists: MutableLiveData<List<RudoPlaylist>> = MutableLiveData<List<RudoPlaylist>>()

    val banners: MutableLiveData<List<RemoteBanner>> = MutableLiveData<List<RemoteBanner>>()

    init {
        // No load runs here, and the first timed reload comes a minute after construction, so any
        // earlier data depends on a caller invoking the loaders.
        scheduleRefreshPlaylistsJob()
    }

    fun getPlaylists() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isDisplayingError = false) }

            repository.getChannels()
                .catch {
                    _uiState.update { it.copy(isDisplayingError = true) }
                }
                .collect {
                    playlists.value = it
                }

            // Reached only once the channel flow completes, since collect suspends until then.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    fun getBanners() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingBanners = true, isDisplayingBannersError = false) }

            repositoryBanners.getBanners()
                .catch {
                    _uiState.update { it.copy(isDisplayingBannersError = true) }
                }
                .collect {
                    banners.value = it
                }

            _uiState.update { it.copy(isLoadingBanners = false) }
        }
    }

    // Reloads playlists and banners once a minute, rescheduling itself each time.
    private fun scheduleRefreshPlaylistsJob() {
        // Cancelling any earlier timer keeps a single loop alive.
        refreshPlaylistsJob?.cancel()
        refreshPlaylistsJob = viewModelScope.launch {
            delay(60_000)
            // The loaders launch their own coroutines, so the timer does not wait for them before
            // rescheduling.
            getPlaylists()
            getBanners()
            scheduleRefreshPlaylistsJob()
        }
    }
}
