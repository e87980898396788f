/*
 * Keeps the main screen's state as LiveData: the channel list, the now-playing item, the global
 * EPG, a special event and the blocking rule for the selected channel. On creation it loads the
 * channel list and then the special event, starts an EPG refresh that repeats every minute, and
 * adopts the application's remote media if it is a RudoPlaylist. loadData reads the current
 * network type, arms a five-minute blocking-rule check and registers a default-network callback.
 * Each network change re-reads the type and queries the rules at once. A rule is matched on the
 * current epoch seconds and the network origin.
 */
package com.pelreto.rudoplaylist.ui.main

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelreto.commons.AsyncViewModel
import com.pelreto.commons.api.C13Channel
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import com.pelreto.commons.api.findRule
import com.pelreto.rudoplaylist.RudoPlaylistApplication
import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository
import com.pelreto.rudoplaylist.api.playlists.NowPlayingItem
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.joda.time.DateTime

@HiltViewModel
class MainViewModel @Inject constructor(private val repository: ChannelsRepository) :
    ViewModel(), AsyncViewModel {

    companion object {
        const val TAG = "MainViewModel"
    }

    var blockChannelJob: Job? = null
    var globalEpgJob: Job? = null
    /**
     * Channel whose blocking rules are queried, both by the periodic check and on each network
     * change.
     */
    var mSelectedPlaylist: C13Channel = C13Channel.C13E
    var connectivityManager: ConnectivityManager? = null
        /**
         * Injected through the setter; while it is null, networkQuery stays null and no network
         * callback is registered.
         */
        @Inject set
    /**
     * Holds "wifi", "data" or null, and is passed to findRule as the request origin.
     */
    var networkQuery: String? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDisplayingError: MutableLiveData<Boolean> = MutableLiveData(false)
    val channelBlockedRule: MutableLiveData<RemoteAPI.ChannelRule?> = MutableLiveData()

    val playlist: MutableLiveData<RudoPlaylist> = MutableLiveData()
    val activePlaylists: MutableLiveData<List<RudoPlaylist>> = MutableLiveData()
    val nowPlayingItem: MutableLiveData<NowPlayingItem> = MutableLiveData()
    val globalEpg: MutableLiveData<List<RemoteAPI.ChannelEpg>> = MutableLiveData()
    val specialEvent: MutableLiveData<RemoteAPI.SpecialEvent> = MutableLiveData()

    var playWhenReady: Boolean = true

    init {
        viewModelScope.launch {
            getActivePlaylist()
            checkForSpecialEvent()
        }
        scheduleGlobalEPGJob()
        (RudoPlaylistApplication.shared.remoteMedia as? RudoPlaylist)?.let {
            playlist.value = it
        }
    }

    fun loadData(
        playlist: RudoPlaylist? = this.playlist.value,
        keepData: Boolean = false
    ) {
        determineNetwork()
        scheduleBlockChannelJob()
        registerConnectivityCallback()
    }

    // Vuelve a consultar las reglas de bloqueo cada 5 minutos
    private fun scheduleBlockChannelJob() {
        // Cancelling first keeps at most one pending check; network-triggered queries pass
        // repeats=false, so they never add another loop.
        blockChannelJob?.cancel()
        blockChannelJob = viewModelScope.launch {
            // The job fires only once: getBlockingRules(…, true) calls back into this method after
            // the response, so each next wait starts only after the previous request ends.
            delay(300 * 1000L)
            getBlockingRules(mSelectedPlaylist, true)
        }
    }

    private fun scheduleGlobalEPGJob() {
        globalEpgJob?.cancel()
        globalEpgJob = viewModelScope.launch {
            // Waits 60 s, fetches, then re-arms itself, so refreshes are 60 s plus request time
            // apart.
            delay(60 * 1000L)
            getGlobalEpg()
            scheduleGlobalEPGJob()
        }
    }

    // One callback at a time: the previous one is unregistered, and the last one when the view
    // model is cleared.
    private fun registerConnectivityCallback() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                determineNetwork()
            }
            override fun onLost(network: Network) {
                determineNetwork()
            }
        }
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        this.networkCallback = networkCallback
    }

    override fun onCleared() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        super.onCleared()
    }

    private fun determineNetwork() {
        // Wi-Fi is checked before cellular, so a network with both transports counts as "wifi"; a
        // missing manager, no active network or any other transport gives null.
        networkQuery = connectivityManager?.run {
            activeNetwork?.let { activeNetwork ->
                getNetworkCapabilities(activeNetwork)?.let { networkCapabilities ->
                    when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "data"
                        else -> null
                    }
                }
            }
        }
        // Consultamos inmediatamente al cambiar de red sin romper los timers asíncronos
        getBlockingRules(mSelectedPlaylist, false)
    }

    /**
     * Returns the fetched list on success and null on error, clearing isLoading in both branches
     * and raising isDisplayingError only on error.
     */
    private suspend fun syncActivePlaylists(): List<RemoteAPI.RudoPlaylist?>? {
        isLoading.value = true
        isDisplayingError.value = false
        return when (val result = RemoteAPI.shared.getActivePlaylists()) {
            is Result.Success -> {
                isLoading.value = false
                result.data
            }
            is Result.Error -> {
                Log.d(TAG, result.message + " " + result.exception)
                isLoading.value = false
                isDisplayingError.value = true
                null
            }
        }
    }

    private fun getBlockingRules(channel: C13Channel, repeats: Boolean = false) {
        // The origin and time are captured before launching, so the rule is matched against the
        // network at call time even if it changes during the request.
        val queryOrigin = networkQuery
        // Epoch seconds, e.g. 1700000000500 ms gives 1700000000.
        val now = (DateTime.now().millis / 1000)

        viewModelScope.launch {
            when (val rules = RemoteAPI.shared.getBlockingRules()) {
                is Result.Success -> {
                    val blockingRule = rules.data.let { data ->
                        data.run {
                            // Only these three channels carry rules; any other channel yields
                            // null, which clears channelBlockedRule.
                            when (channel) {
                                C13Channel.C13E -> `13e`
                                C13Channel.D13 -> `13d`
                                C13Channel.Canal13 -> c13
                                else -> null
                            }?.let { ruleChannel ->
                                ruleChannel.rules?.findRule(now, queryOrigin)
                            }
                        }
                    }

                    // A null result lifts any earlier block.
                    channelBlockedRule.value = blockingRule
                    if (blockingRule != null) {
                        try {
                            // A blocked channel forces the app out of picture-in-picture.
                            RudoPlaylistApplication.shared.isRunningInPiP.value = false
                        } catch (e: Exception) {
                            Log.e(TAG, "EventBus not available", e)
                        }
                    }
                }
                is Result.Error -> {
                    // On error the previous rule is kept unchanged.
                    Log.d(TAG, "Rules not available")
                }
            }
            // Si se indica que debe repetirse (es llamado desde el Job infinito), agenda el siguiente chequeo
            if (repeats) {
                scheduleBlockChannelJob()
            }
        }
    }

    /**
     * Returns as soon as the child coroutine starts; isLoading is cleared and the EPG fetched only
     * after the flow completes, and an error in the flow ends collection after setting the error
     * flag.
     */
    suspend fun getActivePlaylist() {
        isDisplayingError.value = false
        isLoading.value = true
        viewModelScope.launch {
            repository.getChannels()
                .catch {
                    isDisplayingError.value = true
                }
                .collect { playlists ->
                    activePlaylists.value = playlists
                    // Matches on key_live against the current playlist; without a match or active
                    // data, nowPlayingItem keeps its previous value.
                    val activePlaylist = playlists.find { it?.key_live == playlist.value?.key_live }
                    activePlaylist?.active_item_data?.let { activeItemData ->
                        nowPlayingItem.value = activeItemData
                    }
                }
            isLoading.value = false
            getGlobalEpg()
        }
    }

    suspend fun getGlobalEpg() {
        isDisplayingError.value = false
        // The spinner shows only before the first EPG arrives, so periodic refreshes stay silent.
        if (globalEpg.value == null) {
            isLoading.value = true
        }
        val result = RemoteAPI.shared.getGlobalEpg()
        if (result is Result.Success) {
            globalEpg.value = result.data
        } else if (result is Result.Error) {
            // On error the last EPG stays displayed.
            isDisplayingError.value = true
        }
        isLoading.value = false
    }

    /**
     * Entry point for callers outside a coroutine.
     */
    fun getActivePlaylistAsync() {
        viewModelScope.launch {
            getActivePlaylist()
        }
    }

    private suspend fun checkForSpecialEvent() {
        // On error specialEvent keeps its previous value.
        when (val event = RemoteAPI.shared.checkForSpecialEvent()) {
            is Result.Success -> {
                specialEvent.value = event.data
            }
            is Result.Error -> {
                Log.d(TAG, "Special event not available")
            }
        }
    }
}

/**
 * Exact, case-sensitive mapping from key_live to a channel; any other key yields null.
 */
val RemoteAPI.RudoPlaylist.inferredChannel: C13Channel?
    get() = when (key_live) {
        "t13" -> C13Channel.T13
        "13t" -> C13Channel.C13T
        "13e" -> C13Channel.C13E
        "13p" -> C13Channel.C13P
        "d13" -> C13Channel.D13
        "canal13" -> C13Channel.Canal13
        "13cultura" -> C13Channel.C13Cultura
        "t13radio" -> C13Channel.T13Radio
        else -> null
    }
