package com.pelreto.ui.player.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelreto.core.RudoMedia
import com.pelreto.core.api.playlists.ImaDaiToken
import com.pelreto.core.api.playlists.NowPlayingItem
import com.pelreto.core.api.playlists.PlaylistsRepository
import com.pelreto.core.api.playlists.RudoPlaylist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

@HiltViewModel
open class BasePlayerViewModel @Inject constructor(
    private val repository: PlaylistsRepository)
    : ViewModel() {

    val media = MutableLiveData<RudoMedia>()

    /** Indica si el reproductor está cargando el vídeo en directo. */
    val isPlayerLoading = MutableLiveData<Boolean>().apply {
        value = true
    }

    /** Indica si se está mostrando el error del vídeo en directo. */
    val isDisplayingLiveVideoError = MutableLiveData<Boolean>().apply {
        value = false
    }

    /** Token de sesión de DAI (Dynamic Ad Insertion) para el vídeo en directo. */
    val imaDaiToken = MutableLiveData<ImaDaiToken>()

    /** Indica si el MediaPlaylist tiene el streaming disponible. */
    val isPlaylistAvailable = MutableLiveData(true)
    private var isPlaylistAvailableJob: Job? = null

    /** Posición en la que debe retomarse la reproducción. */
    var resumeToPosition: Long? = null

    /** Indica si la app tiene acceso al asset key usado para las sesiones del vídeo en directo. */
    fun getAssetKeyAvailable(): Boolean {
        val playlist = media.value as? RudoPlaylist
        return playlist?.assetKey != null
    }

    /** Obtiene la playlist por defecto como configuración. */
    fun getConfig(): Flow<RudoPlaylist?>{
        return repository.getDefaultPlaylist()
    }

    /** Obtiene el token de sesión de DAI necesario para la visualización del vídeo en directo. */
    fun getImaDaiToken(silent: Boolean = false) {
        isDisplayingLiveVideoError.value = false
        isPlayerLoading.value = true
        viewModelScope.launch {
            // Pide token para el vídeo en directo
            repository.getImaDaiToken("https://stream-api.example/media/token?id=5f51a916c21eec083ab337a8&type=live&tid=TID_PLACEHOLDER&uid=UID_PLACEHOLDER")
                .catch {
                    // In silent mode a failure leaves isPlayerLoading true and shows no error.
                    if (!silent) {
                        isDisplayingLiveVideoError.value = true
                        isPlayerLoading.value = false
                    }
                }
                .collect {
                imaDaiToken.value = it
            }
        }
    }

    /** Establece el medio actual. */
    fun setMedia(media: RudoMedia) {
        isDisplayingLiveVideoError.value = false
        this@BasePlayerViewModel.media.value = media
        // A token is requested only when the new media is a RudoPlaylist with an assetKey.
        if (getAssetKeyAvailable()) {
            getImaDaiToken()
        }
    }

    /** Updates the information of the item currently playing. */
    fun updateNowPlaying(nowPlayingItem: NowPlayingItem?) {
        val mediaPlaylist = media.value as? RudoPlaylist
        // Mutates the playlist in place without reassigning media, so media observers are not
        // notified.
        mediaPlaylist?.let {
            it.active_item_data = nowPlayingItem
        }
    }

    /**
     * Funciones para monitorear si el servicio de transmisión en directo está disponible.
     */
    init {
        if (getAssetKeyAvailable()) getImaDaiToken()
        scheduleIsPlaylistAvailableJob()
    }
    private fun scheduleIsPlaylistAvailableJob() {
        // Cancelling first keeps a single polling loop alive, so calling this again restarts the
        // one-minute countdown instead of adding a second loop.
        isPlaylistAvailableJob?.cancel()
        isPlaylistAvailableJob = viewModelScope.launch {
            delay(60 * 1000L)
            checkPlaylistAvailability()
            // Rescheduling from inside the job repeats the check every 60 000 ms until
            // viewModelScope is cleared.
            scheduleIsPlaylistAvailableJob() // Repetir funcion
        }
    }
    private fun checkPlaylistAvailability() {
        val playlist = media.value as? RudoPlaylist
        // The check only runs for a RudoPlaylist with a non-null key_live; otherwise
        // isPlaylistAvailable keeps its last value.
        playlist?.let { pla ->
            pla.key_live?.let { keyLive -> // Asegurarse que siempre comparará con un valor
                viewModelScope.launch {
                    Log.d(TAG, "checkPlaylistAvailability: $keyLive")
                    // On failure nothing is collected, so the availability flag and m3u8 stay
                    // untouched.
                    repository.getChannels().catch { e->
                        // Servicio de lista de canales no disponible
                        Log.e(TAG, "Playlists service not available", e)
                    }.collect { playlists ->
                        // Hay una lista de canales disponible y se comprueba si hay un canal con
                        // el mismo valor key_live que el usado
                        var isAvailable = false
                        // Null entries never match. An empty channel list counts as unavailable.
                        playlists.firstOrNull { it?.key_live == keyLive }?.let {
                            isAvailable = true
                        }
                        Log.d(TAG, "isPlaylistAvailable: $isAvailable")

                        if (!isAvailable) {
                            // Canal no disponible, se quita la url de streaming
                            (media.value as? RudoPlaylist)?.m3u8 = null
                        }
                        isPlaylistAvailable.value = isAvailable
                    }
                }
            }
        }
    }



    companion object {
        const val TAG = "BasePlayerViewModel"
        const val KEY_MEDIA = "keyMedia"
    }
}
