/*
 * Holds the home screen's state as LiveData. On creation it loads the active playlists, sorted by
 * their order, and then asks for a special event. Loading and error flags bracket each playlist
 * fetch. The player, picture-in-picture, casting and mute flags and the video URL are only stored
 * here, for the UI to read and set.
 */
package com.pelreto.commons.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.Reloadable
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel(), AsyncViewModel, Reloadable {

    companion object {
        const val TAG = "HomeViewModel"
    }

    override val isLoading = MutableLiveData<Boolean>().apply { value = false }
    override val displayingError = MutableLiveData<Boolean>().apply { value = false }
    val activePlaylists = MutableLiveData<List<RemoteAPI.RudoPlaylist?>>()
    val specialEvent = MutableLiveData<RemoteAPI.SpecialEvent?>()

    val isPlayerLoading = MutableLiveData<Boolean>().apply { value = true }
    val isRunningLiveVideoInPiP = MutableLiveData<Boolean>().apply { value = false }
    val isCasting = MutableLiveData<Boolean>().apply { value = false }
    val isPlayerMuted = MutableLiveData<Boolean>().apply { value = true }

    var liveVideoUrl: String? = null
    var playWhenReady: Boolean = true

    /**
     * Both loads run in one coroutine, so the special-event request starts only after the playlist
     * request has returned.
     */
    init {
        viewModelScope.launch {
            getActivePlaylist()
            checkForSpecialEvent()
        }
    }

    private suspend fun checkForSpecialEvent() {
        val specialEventResult = RemoteAPI.shared.checkForSpecialEvent()

        // Any result other than Success leaves specialEvent as it was, which is null if it was
        // never set.
        if (specialEventResult is Result.Success) {
            specialEvent.value = specialEventResult.data
        } else {
            Log.d(TAG, "Special event not available")
        }
    }

    suspend fun getActivePlaylist() {
        // The error flag is cleared before loading so an old error stops showing, and isLoading is
        // reset after either branch.
        displayingError.value = false
        isLoading.value = true
        val playlistsResult = RemoteAPI.shared.getActivePlaylists()

        if (playlistsResult is Result.Success) {
            // Null orders sort first, so orders 3, null, 1 become null, 1, 3; null data sets the
            // list to null.
            activePlaylists.value = playlistsResult.data?.sortedBy { it?.order }
        } else if (playlistsResult is Result.Error) {
            displayingError.value = true
        }
        isLoading.value = false
    }

    fun getActivePlaylistAsync() {
        viewModelScope.launch {
            getActivePlaylist()
        }
    }
}
