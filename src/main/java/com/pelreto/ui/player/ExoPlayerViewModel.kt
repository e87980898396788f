/*
 * ViewModel for the player screen that adds observable UI state on top of BasePlayerViewModel,
 * which receives the playlists repository. Loading flags start true and error flags start false.
 * The index, refresh flag and job fields are plain mutable state.
 */
package com.pelreto.ui.player

import androidx.lifecycle.MutableLiveData
import com.pelreto.core.api.playlists.PlaylistsRepository
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.ui.player.base.BasePlayerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import javax.inject.Inject

/**
 * Pattern for a 24-hour hour and minute, so 6:05 in the evening formats as "18:05".
 */
const val NOW_PLAYING_TIME_FORMAT = "HH:mm"

@HiltViewModel
class ExoPlayerViewModel @Inject constructor(
    repository: PlaylistsRepository
) : BasePlayerViewModel(repository) {

    val activePlaylists = MutableLiveData<List<RudoPlaylist>>()
    val isLoadingPlaylists = MutableLiveData(true)
    val isDisplayingPlaylistsError = MutableLiveData(false)
    val isLoadingNowPlaying = MutableLiveData(true)
    val isDisplayingNowPlayingError = MutableLiveData(false)
    /**
     * Has no value until one is posted, and the fragment keeps its progress bar hidden while the
     * value is null.
     */
    val playedPercentage = MutableLiveData<Int>()

    var lastActiveIndex: Int?= null
    var shouldRefreshPlaylistInfo = true
    var syncPlaylistJob: Job?= null
    var syncNowPlayingJob: Job?= null


    companion object {
        const val TAG = "ExoPlayerViewModel"
    }
}
