/*
 * Hosts one player fragment, picked by the intent action, in full-screen landscape and drives
 * picture-in-picture around it. onCreate adds the fragment synchronously and may go straight into
 * PiP. Otherwise onUserLeaveHint enters PiP and marks mediaManager. While in PiP a broadcast
 * receiver turns the window's play/pause action into a playWhenReady toggle and rebuilds the
 * action so its icon follows. Any PiP change sets exitingFromPiP, after which stopping or
 * finishing removes the whole task.
 */
package com.pelreto.ui.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelreto.rudo.ui.R
import com.pelreto.rudoplaylist.enterImmersiveMode
import com.pelreto.rudo.ui.databinding.ActivityPlaybackBinding
import com.pelreto.ui.managers.RudoMediaManager
import com.pelreto.ui.player.base.BasePlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PlaybackActivity : Hilt_PlaybackActivity() {
    /**
     * Shared state: its PiP value is set true on leave hint and false in onStop after a PiP
     * change.
     */
    @Inject
    lateinit var mediaManager: RudoMediaManager

    /**
     * Set on the first PiP change in either direction and never cleared.
     */
    private var exitingFromPiP = false
    /**
     * Non-null only between entering and leaving PiP.
     */
    private var receiver: BroadcastReceiver? = null

    private fun getPipRequested(): Boolean {
        // A missing extra or missing extras bundle counts as not requested.
        return intent.extras?.getBoolean(EXTRA_PIP_MODE) ?: false
    }

    private fun getExoPlayer(): ExoPlayer? {
        // Expects the player fragment to be the first one added; first() throws if there are no
        // fragments.
        val fragment = supportFragmentManager.fragments.first()
        return (fragment as? BasePlayerFragment)?.player
    }

    private fun getPlayerView(): PlayerView? {
        val fragment = supportFragmentManager.fragments.first()
        return (fragment as? BasePlayerFragment)?.playerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Skipped on recreation because the fragment manager restores the fragment itself, and
        // adding again would stack a second player.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container_view, when (intent.action) {
                        ACTION_PLAYLIST -> ExoPlayerFragment()
                        ACTION_VOD -> VodPlayerFragment()
                        else -> throw Exception("Specify action")
                    }
                )
                .commitNow()

            supportFragmentManager.executePendingTransactions()
        }

        enterImmersiveMode(this)

        if (getPipRequested()) enterInPiP() else requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    private fun enterInPiP() {
        // Without PiP support nothing happens and the activity stays full screen.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            Log.d(TAG, "Entering in PiP")

            // From API 26 the window opens with the play/pause action; older versions enter with
            // no actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(buildPipActions())
            } else {
                @Suppress("DEPRECATION")
                enterPictureInPictureMode()
            }
        }
    }

    /**
     * Repeat to show Play-Pause correctly
     */
    fun syncPiPActions() {
        // Below API 26 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setPictureInPictureParams(buildPipActions())
        }
    }

    /**
     * Always one action. Request code 1 with FLAG_UPDATE_CURRENT reuses the same pending broadcast
     * on every rebuild.
     */
    fun buildPipActions(): PictureInPictureParams {
        val pictureInPictureParamsBuilder = PictureInPictureParams.Builder()

        pictureInPictureParamsBuilder.setActions(
            listOf(
                RemoteAction(
                    Icon.createWithResource(
                        this, if (getExoPlayer()?.playWhenReady == false) {
                            R.drawable.infiny_playback_play
                        } else {
                            R.drawable.infiny_playback_pause
                        }
                    ),
                    "Play/Pause",
                    "Play/Pause",
                    PendingIntent.getBroadcast(
                        this, 1,
                        Intent(ACTION_MEDIA_CONTROL),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            )
        )

        val pipParams = pictureInPictureParamsBuilder.build()

        return pipParams
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        Log.d(TAG, newConfig.toString())

        // Set before the direction is known, so entering PiP also counts.
        exitingFromPiP = true

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (isInPictureInPictureMode) {
            // Start as picture-in-picture

            receiver = object : BroadcastReceiver() {
                // Flips playWhenReady, then resyncs so a paused player now shows the play icon.
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == ACTION_MEDIA_CONTROL) {
                        getExoPlayer()?.apply {
                            playWhenReady = !playWhenReady
                            syncPiPActions()
                        }
                    }
                }
            }

            // Registered only while in PiP and unregistered in the else branch, so taps do nothing
            // outside PiP.
            registerReceiver(receiver, IntentFilter(ACTION_MEDIA_CONTROL))

            // Keeps playback controls from appearing inside the small window.
            getPlayerView()?.apply {
                hideController()
                controllerAutoShow = false
            }
        } else {
            // Exiting from picture-in-picture

            receiver?.let { unregisterReceiver(it) }
            // Cleared so a later exit cannot unregister the same receiver twice.
            receiver = null
            getPlayerView()?.apply {
                controllerAutoShow = true
                showController()
            }
            // Fixed landscape here, unlike the sensor landscape set in onCreate.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onStop() {
        super.onStop()

        // Once PiP has been used, stopping ends the task and resets both manager flags.
        if (exitingFromPiP) {
            finishAndRemoveTask()
            mediaManager.isRunningInPiP().value = false
            mediaManager.setLeavingFromHomeButton(false)
        }
    }

    override fun finish() {
        // After PiP the task is removed instead of returning RESULT_OK to the caller.
        if (exitingFromPiP)
            finishAndRemoveTask()
        else {
            setResult(RESULT_OK)
            super.finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Reapplied whenever focus returns, since the non-sticky immersive flag lets bars stay
        // visible once shown.
        if (hasFocus) hideSystemUI()
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onUserLeaveHint() {
        // Marked before entering, even on devices where enterInPiP does nothing.
        mediaManager.isRunningInPiP().value = true
        enterInPiP()
        Log.d(TAG, "Playback onUserLeaveHint")
    }

    companion object {
        const val TAG = "PlaybackActivity"
        const val EXTRA_DPS_ID = "dpsId"
        const val EXTRA_PIP_MODE = "pipMode"
        const val EXTRA_RUDO_PLAYLIST = "playlist"
        const val EXTRA_VOD = "vod"
        /**
         * The action sent by the PiP play/pause button and matched by the receiver.
         */
        const val ACTION_MEDIA_CONTROL = "mediaControl"
        const val ACTION_PLAYLIST = "live"
        /**
         * Shares its value with EXTRA_VOD, but one is an action and the other an extras key.
         */
        const val ACTION_VOD = "vod"
    }
}
