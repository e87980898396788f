/*
 * Holds LiveData view state and sync job references for the player screen on top of
 * BasePlayerViewModel, which gets the injected repository. In the fragment shown, only
 * playedPercentage is observed.
 */
package com.pelreto.rudoplaylist.playback.exo

import androidx.lifecycle.MutableLiveData
import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.playback.base.BasePlayerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Date pattern for 24-hour hours and minutes, so 9:05 pm formats as "21:05".
 */
const val NOW_PLAYING_TIME_FORMAT = "HH:mm"

@HiltViewModel
class ExoPlayerViewModel @Inject constructor(
    repository: ChannelsRepository
) : BasePlayerViewModel(repository) {

    val activePlaylists = MutableLiveData<List<RudoPlaylist>>()
    val isLoadingPlaylists = MutableLiveData(true)
    val isDisplayingPlaylistsError = MutableLiveData(false)
    var shouldRefreshPlaylistInfo = true
    var lastActiveIndex: Int? = null
    val isLoadingNowPlaying = MutableLiveData(true)
    val isDisplayingNowPlayingError = MutableLiveData(false)
    var syncPlaylistJob: Job? = null
    var syncNowPlayingJob: Job? = null

    /**
     * Has no initial value, so observers receive nothing until it is set; the fragment hides its
     * bar on null.
     */
    val playedPercentage = MutableLiveData<Int>()


    companion object {
        const val TAG = "ExoPlayerViewModel"
    }
}
