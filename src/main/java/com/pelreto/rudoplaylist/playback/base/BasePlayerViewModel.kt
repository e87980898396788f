/*
 * Holds a player screen's state as LiveData and gets stream data through ChannelsRepository.
 * setMedia stores the media and, when it is a RudoPlaylist with an assetKey, requests an
 * ImaDaiToken into imaDaiToken; a failed request raises the error flag unless silent. A coroutine
 * loop started at construction checks each minute whether the playlist's key_live still appears in
 * the channel list.
 */
package com.pelreto.rudoplaylist.playback.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository
import com.pelreto.rudoplaylist.api.playlists.ImaDaiToken
import com.pelreto.rudoplaylist.api.playlists.NowPlayingItem
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
open class BasePlayerViewModel @Inject constructor(
    private val repository: ChannelsRepository,
) : ViewModel() {

    companion object {
        const val TAG = "BasePlayerViewModel"
        const val KEY_MEDIA = "keyMedia"
    }

    var playWhenReady = true
    private var isPlaylistAvailableJob: Job? = null
    val media = MutableLiveData<RudoMedia>()
    val isPlayerLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isDisplayingLiveVideoError: MutableLiveData<Boolean> = MutableLiveData(false)
    val imaDaiToken = MutableLiveData<ImaDaiToken>()
    val isPlaylistAvailable = MutableLiveData(true)
    var resumeToPosition: Long? = null

    init {
        if (assetKeyAvailable) getImaDaiToken()
        scheduleIsPlaylistAvailableJob()
    }

    val assetKeyAvailable: Boolean
        get() = (media.value as? RudoPlaylist)?.assetKey != null

    /**
     * Clears the error flag and turns loading on before the request to the fixed URL. A received
     * token is posted to imaDaiToken, and loading is left for observers to clear. With silent set,
     * a failure changes neither flag, so loading stays true.
     */
    fun getImaDaiToken(silent: Boolean = false) {
        isDisplayingLiveVideoError.value = false
        isPlayerLoading.value = true
        viewModelScope.launch {
            repository.getImaDaiToken("https://stream-api.example/media/token?id=YOUR_MEDIA_ID&type=live&tid=YOUR_TID&uid=YOUR_UID").catch {
                if (!silent) {
                    isDisplayingLiveVideoError.value = true
                    isPlayerLoading.value = false
                }
            }.collect {
                imaDaiToken.value = it
            }
        }
    }

    /**
     * The media is stored before assetKeyAvailable is read because that getter looks at
     * media.value.
     */
    fun setMedia(media: RudoMedia) {
        isDisplayingLiveVideoError.value = false
        this.media.value = media
        if (assetKeyAvailable) getImaDaiToken()
    }

    /**
     * Once the channel's key_live is gone from the channel list, the stream URL is dropped and
     * isPlaylistAvailable turns false. A failed request changes nothing.
     */
    private fun checkPlaylistAvailability() {
        // Returns before any request when the media is not a RudoPlaylist or has no key_live.
        // Example: with key_live "a" and a channel list holding only "b", m3u8 is cleared and
        // false is posted.
        val keyLive = (media.value as? RudoPlaylist)?.key_live ?: return
        viewModelScope.launch {
            repository.getChannels().catch { e ->
                Log.e(TAG, "Playlists service not available", e)
            }.collect { playlists ->
                val isAvailable = playlists.any { it.key_live == keyLive }
                if (!isAvailable) (media.value as? RudoPlaylist)?.m3u8 = null
                isPlaylistAvailable.value = isAvailable
            }
        }
    }

    /**
     * Checks the channel every 60 s while the view model lives.
     */
    private fun scheduleIsPlaylistAvailableJob() {
        // The new job calls this method at its end, which cancels the finished job and starts the
        // next 60 s wait, so only one check is pending at a time.
        isPlaylistAvailableJob?.cancel()
        isPlaylistAvailableJob = viewModelScope.launch {
            delay(60_000)
            checkPlaylistAvailability()
            scheduleIsPlaylistAvailableJob()
        }
    }

    fun updateNowPlaying(nowPlayingItem: NowPlayingItem?) {
        (media.value as? RudoPlaylist)?.active_item_data = nowPlayingItem
    }
}
