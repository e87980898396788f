package com.pelreto.rudoplaylist

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelreto.rudoplaylist.databinding.ActivityVodactivityBinding
import com.pelreto.ui.managers.UserAgentManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Responsible for showing VOD contents
 */
@AndroidEntryPoint(AppCompatActivity::class)
class VODActivity : Hilt_VODActivity() {
    private val mBinding by lazy { ActivityVodactivityBinding.inflate(layoutInflater) }
    internal val mViewModel : VODViewModel by viewModels()

    var mSimpleExoPlayer : SimpleExoPlayer? = null

    @Inject lateinit var managerUserAgent: UserAgentManager<DataSource.Factory>

    /**
     * Job to reset the video stream
     */
    private var mPlayerTimeoutJob: Job? = null

    private val mExoToggleFullscreen: ImageButton? by lazy {
        mBinding.playerview.findViewById(R.id.exo_fullscreen) as ImageButton?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mViewModel.isPlayerLoading.observe(this) {
            /// based on isPlayerLoading change visibility of progressbar
            mBinding.progressbarLiveVideo.visibility = if(it) View.VISIBLE else View.GONE
        }

        // The fullscreen control closes the activity. If the layout has no such view, no listener
        // is set.
        mExoToggleFullscreen?.setOnClickListener {
            finish()
        }

        supportActionBar?.hide()

        /// if incoming intent details. extract them here.
        intent.extras?.let {
            // Without this extra the URL stays null and no player is ever built.
            it.getString(EXTRA_VIDEO_URL)?.let { incomingLiveVideoUrl ->
                mViewModel.liveVideoUrl.value = incomingLiveVideoUrl
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, intent.toString())
    }

    /**
     * Simple utility method to initialize exoPlayer with live video url from view model
     */
    internal fun initializePlayer() {
        Log.d(TAG, "initializePlayer")
        // Does nothing if a player already exists or no URL has been set.
        if(mSimpleExoPlayer == null) {
            mViewModel.liveVideoUrl.value?.let {
                val exoPlayer = SimpleExoPlayer.Builder(this).build()

                // The MIME type makes the item load as HLS whatever the URL looks like.
                val mediaItem = MediaItem.Builder()
                    .setUri(it)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()

                /// Media source factory
                val mediaSourceFactory = DefaultMediaSourceFactory(managerUserAgent.buildHeaders())
                exoPlayer.setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))

                /// Restore last player state
                exoPlayer.playWhenReady = mViewModel.playWhenReady

                exoPlayer.prepare()

                /// Set exo player listener
                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        /// do a playback restart after 3 seconds
                        mViewModel.isPlayerLoading.value = true
                        // Errors retry sooner, after 3 seconds instead of the default 10.
                        schedulePlayerTimeoutJob(3)
                    }
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when(playbackState) {
                            Player.STATE_BUFFERING -> {
                                mViewModel.isPlayerLoading.value = true
                                /// if this scenario extends 10 seconds reset the stream
                                schedulePlayerTimeoutJob()
                            }
                            Player.STATE_READY -> { /// player is ready. disable progress view.
                                mViewModel.isPlayerLoading.value = false
                            }
                            else -> {
                                // Other states re-arm the 10-second check without changing the
                                // loading flag.
                                schedulePlayerTimeoutJob()
                            }
                        }
                    }
                })

                mBinding.playerview.player = exoPlayer
                // True here lets the timeout treat this attempt as stalled until STATE_READY
                // clears it.
                mViewModel.isPlayerLoading.value = true  /// set the progress bar to visible as new attempt is being made

                /// assign this reference
                mSimpleExoPlayer = exoPlayer
            }
        }
    }

    private fun releasePlayer() {
        mSimpleExoPlayer?.let {
            // Saved so the next player keeps the same play or pause choice.
            mViewModel.playWhenReady = it.playWhenReady
            /**
             * Release the player; the reference is cleared below so that it is rebuilt on the next initialization.
             */
            it.release()

        }
        // Cleared so the next initializePlayer builds a fresh player.
        mSimpleExoPlayer = null
        // A pending reload would build a player in the background; the next start arms it again.
        cancelPlayerTimeoutJob()
    }

    /**
     * Utility function to cancel the player timeout job
     */
    private fun cancelPlayerTimeoutJob() {
        Log.d(TAG, "Player timeout cancelled")
        mPlayerTimeoutJob?.cancel()
    }

    /**
     * Utility function to schedule the player timeout job
     * @param timeoutSeconds - in seconds
     */
    private fun schedulePlayerTimeoutJob(timeoutSeconds : Int = 10) {
        cancelPlayerTimeoutJob()
        // Only one timer is pending at a time, because the previous one is cancelled first. For
        // example, timeoutSeconds 3 waits 3000 ms.
        mPlayerTimeoutJob = lifecycleScope.launch {
            delay(timeoutSeconds * 1000L)
            try {
                Log.d(TAG, "Player timeout called")
                when{
                    // If the loading flag is still true after the wait, it counts as a stall, so
                    // the player is torn down and rebuilt with autoplay forced on.
                    mViewModel.isPlayerLoading.value == true -> {
                        mSimpleExoPlayer?.release()
                        // Cleared before initializePlayer, which does nothing while a player still
                        // exists.
                        mSimpleExoPlayer = null
                        mViewModel.playWhenReady = true
                        initializePlayer()
                    }
                    else -> {
                        Log.d(TAG, "Player timeout called but seems to be playing")
                    }
                }
                // Re-arms a 10-second check after every run, so checks repeat until the player is
                // released. The cancel inside hits this same job, which has no
                // suspension point left, so the new job is the one kept.
                schedulePlayerTimeoutJob()
            }catch (t : Throwable) {
                Log.d(TAG, "Reload player failed", t)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // From N on, the player lives from onStart to onStop; below N, from onResume to onPause.
        // Only one pair acts on a given version.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onStop() {
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
        super.onStop()
    }

    override fun finish() {
        /// always report RESULT_OK to the caller
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus gain, so the bars hide again after the window regains focus.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    companion object {
        const val TAG = "VideoActivity"
        const val EXTRA_VIDEO_URL = "videoUrl"
    }
}
