package com.pelreto.ui.managers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelreto.core.RudoMedia
import javax.inject.Inject

/**
 * Player state shared by the player screens: the media on screen, and whether it plays in
 * picture-in-picture or on a Cast device.
 */
class RudoMediaManager @Inject constructor(
    private val context: Context
) {
    private val runningInPiP = MutableLiveData(false)
    private val casting = MutableLiveData(false)
    private var leavingFromHomeButton = false

    var media: RudoMedia? = null
        private set

    fun isRunningInPiP(): MutableLiveData<Boolean> = runningInPiP

    fun isCasting(): LiveData<Boolean> = casting

    fun setMedia(media: RudoMedia?) {
        this.media = media
    }

    fun setLeavingFromHomeButton(leaving: Boolean) {
        leavingFromHomeButton = leaving
    }
}
