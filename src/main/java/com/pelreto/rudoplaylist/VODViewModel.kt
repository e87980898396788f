/*
 * Keeps the stream URL, loading flag and play-when-ready choice for VODActivity across
 * configuration changes.
 */
package com.pelreto.rudoplaylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VODViewModel: ViewModel() {
    val isPlayerLoading = MutableLiveData<Boolean>().apply { value = true }
    val liveVideoUrl = MutableLiveData<String>()
    var playWhenReady = true
}
