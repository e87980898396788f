/*
 * Full-screen host for a player fragment that is chosen by the intent action and that can run in
 * picture-in-picture. onCreate adds a VOD or playlist fragment, goes immersive, and then either
 * enters PiP or locks the screen to landscape. While in PiP, a broadcast receiver registered at
 * runtime toggles play and pause from the single PiP action and rebuilds that action's icon.
 * Leaving PiP unregisters the receiver and restores the player controls. EventBus media updates
 * reach the fragment between onStart and onStop. After any PiP change, finishing or stopping
 * removes the whole task.
 */
package com.pelreto.rudoplaylist

import android.app.Activity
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
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.pelreto.rudoplaylist.databinding.ActivityPlaybackBinding
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment
import com.pelreto.rudoplaylist.playback.exo.ExoPlayerFragment
import com.pelreto.rudoplaylist.playback.exo.UpdatePipMediaEvent
import com.pelreto.rudoplaylist.playback.vod.VodPlayerFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(AppCompatActivity::class)
class PlaybackActivity : Hilt_PlaybackActivity() {
    /**
     * Set only while in PiP. It is non-null exactly while registered, so the leave-PiP branch
     * unregisters it once.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Set by any PiP mode change and never reset. From then on, finish and onStop remove the task
     * instead of returning a result.
     */
    private var exitingFromPiP = false

    /**
     * Read from the intent extras on each access. Missing extras count as false.
     */
    private val pipRequested: Boolean get() = intent.extras?.getBoolean(EXTRA_PIP_MODE) ?: false

    private val exoPlayer get() = fragmentPlayer?.player
    private val playerView get() = fragmentPlayer?.playerView
    /**
     * The safe cast gives null when the first fragment is not a BasePlayerFragment. exoPlayer and
     * playerView are then null too.
     */
    private val fragmentPlayer get() = supportFragmentManager.fragments
        .first() as? BasePlayerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPlaybackBinding.inflate(layoutInflater).root)

        // Skipped on recreation because the fragment manager restores the fragment itself. Adding
        // it again would stack a second player.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            // commitNow adds the fragment synchronously, so fragmentPlayer can find it right
            // after.
            ft.add(R.id.fragment_container_view,
                when(intent.action) {
                    ACTION_VOD -> VodPlayerFragment()
                    ACTION_PLAYLIST -> ExoPlayerFragment()
                    else -> throw Exception("Specify action")
                }
            ).commitNow()
            supportFragmentManager.executePendingTransactions()
        }

        enterImmersiveMode()

        if (pipRequested) {
            enterInPiP()
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    private fun enterInPiP(){
        // Devices without the PiP feature skip PiP and also skip the landscape lock, which is
        // applied only in the non-PiP branch of onCreate.
        if(packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            Log.d(TAG, "Entering in PiP")
            // From API 26 the params carry the play/pause action. Older versions use the call
            // without params and get no actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(buildPipActions())
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    /**
     * Called after each toggle so the PiP button icon matches the new play state. It does nothing
     * below API 26.
     */
    fun syncPiPActions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setPictureInPictureParams(buildPipActions())
        }
    }

    @RequiresApi(26)
    fun buildPipActions(): PictureInPictureParams {
        return PictureInPictureParams.Builder().apply {
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
            // Its action matches the receiver's IntentFilter.
            val intent = PendingIntent.getBroadcast(
                this@PlaybackActivity,
                1,
                Intent(ACTION_MEDIA_CONTROL),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Shows play only when playWhenReady is false. A missing player falls through to the
            // pause icon.
            val icon =
            if (exoPlayer?.playWhenReady == false) {
                Icon.createWithResource(this@PlaybackActivity, R.drawable.infiny_playback_play)
            } else {
                Icon.createWithResource(this@PlaybackActivity, R.drawable.infiny_playback_pause)
            }
            setActions(
                listOf(
                    RemoteAction(
                        icon,
                        "Play/Pause",
                        "Play/Pause",
                        intent,
                    )
                )
            )
        }.build()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        Log.d(TAG, newConfig.toString())
        // Set on every change, whether entering or leaving PiP.
        exitingFromPiP = true
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null || intent.action !=ACTION_MEDIA_CONTROL) return
                    exoPlayer?.let { exoPlayer ->
                        exoPlayer.playWhenReady = !exoPlayer.playWhenReady
                        syncPiPActions()
                    }
                }
            }
            registerReceiver(receiver, IntentFilter(ACTION_MEDIA_CONTROL))
            // Hides the controls and keeps them from appearing automatically in the small window.
            playerView?.let { playerView ->
                playerView.hideController()
                playerView.controllerAutoShow = false
            }
        } else {
            receiver?.let {
                unregisterReceiver(it)
            }
            receiver = null
            playerView?.let { playerView ->
                playerView.controllerAutoShow = true
                playerView.showController()
            }
            // Back from PiP, the screen is fixed to landscape rather than the sensor landscape
            // used at start.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Runs on the main thread and is called only while registered, which is between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePipMediaEvent(event: UpdatePipMediaEvent){
        fragmentPlayer?.setMedia(event.media)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        // After PiP has been used, stopping clears the application's PiP flag and remote media and
        // tears down the task.
        if (exitingFromPiP){
            RudoPlaylistApplication.shared.run {
                isRunningInPiP.value = false
                remoteMedia = null
            }
            finishAndRemoveTask()
        }
        super.onStop()
    }

    override fun finish() {
        if(exitingFromPiP){
            finishAndRemoveTask()
        }else{
            // Without PiP, the caller gets RESULT_OK with no data.
            setResult(Activity.RESULT_OK)
            super.finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, because the system bars can reappear while focus is
        // elsewhere.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    // This snippet hides the system bars.
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onDestroy() {
        // Returns the orientation to sensor-based before the activity is destroyed.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        super.onDestroy()
    }

    companion object{
        const val TAG = "PlaybackActivity"
        const val ACTION_VOD = "vod"
        const val ACTION_PLAYLIST = "live"
        const val ACTION_MEDIA_CONTROL = "mediaControl"
        const val EXTRA_VOD = "vod"
        const val EXTRA_RUDO_PLAYLIST = "playlist"
        const val EXTRA_DPS_ID = "dpsId"
        const val EXTRA_PIP_MODE = "pipMode"
    }
}
