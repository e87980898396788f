package com.pelreto.ui.player.plugin

import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.smartadserver.android.instreamsdk.SVSContentPlayerPlugin

/**
 * Connects the ExoPlayer content player to the SVS ad manager, which calls back into it to resume
 * the content.
 */
class SVSExoPlayerPlugin(
    private val player: ExoPlayer,
    playerView: PlayerView,
    contentPlayerContainer: ViewGroup,
    isLiveContent: Boolean
) : SVSContentPlayerPlugin {

    override fun playContent() {
        player.playWhenReady = true
    }
}
