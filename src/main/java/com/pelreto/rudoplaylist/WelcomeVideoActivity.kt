/*
 * Plays a splash video in full screen, then moves on to IttActivity. The video info comes from the
 * view model, either through the LiveData observer or from its cached value on each resume; if
 * nothing is cached yet, getInfo is requested instead. The exoPlayer field stops a second player
 * from being built, and onStop releases and clears it so the next resume builds a new one.
 * Playback ending, a player error, a missing URL or an error flag in uiState each lead to
 * navigateToMain, which closes this activity.
 */
package com.pelreto.rudoplaylist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.rudoplaylist.api.adsplash.network.AdSplashInfo
import com.pelreto.rudoplaylist.databinding.ActivityWelcomeVideoBinding
import com.pelreto.rudoplaylist.vm.WelcomeActivityModelModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class WelcomeVideoActivity : Hilt_WelcomeVideoActivity(), Player.Listener {

    var binding: ActivityWelcomeVideoBinding? = null
    val viewModel: WelcomeActivityModelModel by viewModels()

    @Inject
    lateinit var repositoryDpsId: DpsIdRepository

    var exoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the full-screen style applies before any view
        // is inflated.
        setTheme(R.style.Theme_RudoPlaylist_Fullscreen)
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeVideoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Both this observer and the resume block can pass the same info, but initializePlayer
        // returns early once a player exists, so only one player is built.
        viewModel.info.observe(this) {
            if (it != null) {
                initializePlayer(it)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .collect { value ->
                        // New value received
                        if (value.isDisplayingError) {
                            navigateToMain()
                        }
                    }
            }
        }

        lifecycleScope.launch {
            // This runs on every resume. After onStop has cleared the player, the cached info
            // starts the video again from the beginning. With no cached info, getInfo is called
            // and the observer above starts playback once the info arrives. syncId is also called
            // on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.info.value?.let {
                    initializePlayer(it)
                } ?: run {
                    viewModel.getInfo()
                }

                repositoryDpsId.syncId()
            }
        }

        enterImmersiveMode(this)
    }

    private fun navigateToMain() {
        startActivity(Intent(this, IttActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing Back in IttActivity does
        // not return to the video.
        finish()
    }

    private fun initializePlayer(info: AdSplashInfo) {

        // A player that already exists is kept as it is; a new one is only built after
        // releasePlayer has set this field to null.
        if (exoPlayer != null) return

        // Without a video URL there is nothing to show, so the app goes on at once.
        val videoUrl = info.videoUrl ?: return navigateToMain()

        exoPlayer = ExoPlayer.Builder(this).build().also { player ->
            val mediaItem = MediaItem.fromUri(videoUrl)
            player.setMediaItem(mediaItem)
            player.addListener(this)
            player.prepare()
            player.play()
        }
        binding?.videoView?.player = exoPlayer

        val videoSurfaceView = binding?.videoView?.videoSurfaceView
        // Tapping the video opens info.link with an ACTION_VIEW intent. Any exception, for example
        // when no app can handle the link, is caught and logged, and the activity stays open.
        videoSurfaceView?.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(info.link)
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, "Browser not available", e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The player is released when the activity is no longer visible, not when it is destroyed.
        // The resume block then builds a new one.
        releasePlayer()
    }

    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        // The placeholder stays visible until the first video frame has been drawn.
        binding?.viewPlaceholder?.visibility = View.GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        navigateToMain()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only the ended state moves on; buffering, ready and idle changes are ignored.
        if (playbackState == Player.STATE_ENDED) {
            navigateToMain()
        }
    }

    companion object {
        const val TAG = "WelcomeVideoActivity"
    }
}
