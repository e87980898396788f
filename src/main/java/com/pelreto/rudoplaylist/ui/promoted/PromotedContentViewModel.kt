/*
 * Fetches the active playlists, promoted VoD shows and live radios one after another when created,
 * then flags completion for observers to read the three properties.
 */
package com.pelreto.rudoplaylist.ui.promoted

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.api.Result
import com.pelreto.commons.radio.LocalRadio

import kotlinx.coroutines.launch

class PromotedContentViewModel: ViewModel() {

    val didLoadContent = MutableLiveData<Boolean>()

    /**
     * Null when the request did not return Success; any null entries are filtered out.
     */
    var activePlaylist: List<RemoteAPI.RudoPlaylist>? = null
    var promotedVod: List<RemoteAPI.C13VodShow>? = null
    var radios: List<LocalRadio>? = null

    /**
     * Runs in viewModelScope, so loading stops if the view model is cleared.
     */
    init {
        viewModelScope.launch {
            loadContent()
        }
    }

    /**
     * A failed request only nulls its own property, and didLoadContent is still set to true, so
     * observers must null-check each list.
     */
    suspend fun loadContent() {
        // Obtener playlists
        when (val result = RemoteAPI.shared.getActivePlaylists()) {
            is Result.Success -> activePlaylist = result.data.filterNotNull()
            else -> activePlaylist = null
        }

        // Obtener los VoD promocionados
        when (val result = RemoteAPI.shared.getVodPromotedShows()) {
            is Result.Success -> promotedVod = result.data?.programs
            else -> promotedVod = null
        }

        // Obtener las radios online
        when (val result = RemoteAPI.shared.getLiveRadios()) {
            is Result.Success -> radios = result.data
            else -> radios = null
        }

        // Notificar
        didLoadContent.value = true
    }

}
