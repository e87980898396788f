/*
 * Declares nullable accessors for a player screen's retry button, background image, ExoPlayer view
 * and live-video progress bar.
 */
package com.pelreto.ui.player.base

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.PlayerView

interface PlayerBinding {
    val buttonRetry: Button?
    val imageviewBackground: ImageView?
    val playerView: PlayerView?
    val progressbarLiveVideo: ProgressBar?
}
