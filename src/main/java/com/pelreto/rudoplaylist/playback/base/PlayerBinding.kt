/*
 * Declares nullable access to the player view, loading bar, retry button and background image that
 * a layout can provide.
 */
package com.pelreto.rudoplaylist.playback.base

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.PlayerView

interface PlayerBinding {
    val playerView: PlayerView?
    val progressbarLiveVideo: ProgressBar?
    val buttonRetry: Button?
    val imageviewBackground: ImageView?
}
