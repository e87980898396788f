/*
 * Plays a live HLS radio stream inside a media browser service and exposes it through a
 * MediaSessionCompat and a media-style notification. Session callbacks build a fresh ExoPlayer for
 * every play request. The player listener maps ExoPlayer states onto DPSRadioPlayerState through
 * setMState, which posts a DPSRadioPlayerInfo event on every call. A watchdog coroutine checks
 * after a delay whether any music is audible and rebuilds the player if it is not, pausing instead
 * after 30 consecutive reloads. createNotification rebuilds the notification, session metadata and
 * playback state together, and stopService sets mStoppingService so later callbacks skip UI work
 * after teardown.
 */
package com.pelreto.commons.radio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.pelreto.commons.R
import com.pelreto.commons.api.LocalRepo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Status text used as the notification content and subtext and as the session's artist metadata;
 * IDLE and PAUSED share the same text.
 */
val DPSRadioPlayerState.description: String
    get() = when(this) {
        DPSRadioPlayerState.LOADING -> "Cargando"
        DPSRadioPlayerState.ENDED -> "Completado"
        DPSRadioPlayerState.PLAYING -> "Al aire"
        DPSRadioPlayerState.PAUSED -> "Pausado"
        DPSRadioPlayerState.FAILED -> "No se pudo establecer conexión"
        DPSRadioPlayerState.IDLE -> "Pausado"
        DPSRadioPlayerState.NETWORK_INTERRUPTED -> "Se perdió la conexión, reconectando..."
    }

/**
 * Custom session command names, compared by equality in onCommand; any name that does not match
 * goes to the default handler.
 */
const val ACTION_LOAD_CAPSULE = "loadCapsule"
const val ACTION_RESTORE_TIMESTAMP = "restoreTimestamp"
const val ACTION_LOAD_TIMESTAMP = "loadTimestamp"
const val ACTION_SKIP_FORWARD = "actionSkipForward"
const val ACTION_SKIP_BACKWARD = "actionSkipBackward"
const val ACTION_BACK_TO_LIVE = "backToLive"
const val ACTION_LOAD = "reload"

/**
 * Bundle keys for command extras; onCommand reads EXTRA_LOAD_CAPSULE as the capsule file string.
 */
const val EXTRA_LOAD_CAPSULE = "extraCapsule"
const val EXTRA_LOAD_TIMESTAMP = "extraTimestamp"
const val EXTRA_LOAD_TIMESTAMP_FROM_TIMELINE = "extraTimestampFromTimeline"

/**
 * Root ids for browsing clients; onGetRoot returns the same literal values.
 */
const val EMPTY_ROOT = "__EMPTY__"
const val NOW_PLAYING = "__NOW_PLAYING__"

/**
 * Same value as the request code createContentIntent uses to look up or create its PendingIntent.
 */
const val REQUEST_CODE = 102

private const val TAG = "DPSRadioPlayerService"

/**
 * updateNotification and createNotificationAndChannel pass the same literal id, so each update
 * replaces the foreground notification in place.
 */
private const val NOTIFICATION_ID = 413
private const val CHANNEL_ID = "com.pelreto.rudoplaylist.c13e.channel"

class DPSRadioPlayerService : MediaBrowserServiceCompat() {
    companion object {
        /**
         * Handled in onCommand by re-posting the current DPSRadioPlayerInfo, so a UI that attaches
         * later can catch up without a state change.
         */
        const val ACTION_RESTORE_STATE = "restoreState"
    }

    /**
     * When null, isKnownCaller evaluates to false, so onGetRoot treats every caller as unknown.
     */
    private var packageValidator: PackageValidator? = null

    /**
     * SupervisorJob means one failing child does not cancel the scope; stopService cancels it,
     * which ends any pending watchdog. Main dispatcher, so watchdog bodies run on the main thread.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Assigned only in onCreate; if session creation threw, it stays null and createNotification
     * returns null, so no notification is shown.
     */
    internal var mMediaSession: MediaSessionCompat? = null

    private var mRadio: LocalRadio? = null
    /**
     * Starts as LOADING, so the first playback state built in onCreate reports buffering.
     */
    private var mState = DPSRadioPlayerState.LOADING
    /**
     * Set only by stopService; player callbacks and the watchdog check it to skip notification
     * updates, and getMStateBuilder reports STATE_ERROR while it is true.
     */
    internal var mStoppingService = false
    /**
     * Read as the notification large icon and session artwork; while it is null, the notification
     * falls back to a bundled drawable.
     */
    internal var mAvailableBitmap: Bitmap? = null
    /**
     * Picasso holds targets only weakly, so keeping this one in a field keeps the image request
     * alive until it completes.
     */
    private val mPicassoBitmapDownloaderTarget by lazy {
        BitmapDownloaderTarget(service = this)
    }

    private fun setMState(newState: DPSRadioPlayerState) {
        mState = newState
        postInfo()
    }

    /**
     * Compares by name only: a different object with the same name is ignored, and so is null
     * replacing a radio whose name is null. Example: mRadio is null and newRadio has name null, so
     * both sides are null and the method returns early.
     */
    private fun setMRadio(newRadio: LocalRadio?) {
        if (mRadio?.name == newRadio?.name) return
        mRadio = newRadio
        // Starts an asynchronous 500x500 center-cropped image load only for a non-null, non-blank
        // image URL.
        newRadio?.image?.let { image ->
            image.ifBlank { null }?.let {
                Picasso.get()
                    .load(it)
                    .resize(500, 500)
                    .centerCrop()
                    .into(mPicassoBitmapDownloaderTarget)
            }
        }
        // Because the image request is asynchronous, this refresh uses whatever mAvailableBitmap
        // holds at this moment.
        if (mState == DPSRadioPlayerState.PLAYING) {
            updateNotification()
        }
        postInfo()
    }

    /**
     * Acts only on ACTION_AUDIO_BECOMING_NOISY while PLAYING. It pauses through the session
     * controller, then pauseUI releases the player.
     */
    inner class BecomingNoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != AudioManager.ACTION_AUDIO_BECOMING_NOISY) return
            if (mState != DPSRadioPlayerState.PLAYING) return
            mMediaSession?.controller?.transportControls?.pause()
            pauseUI()
        }
    }

    /**
     * Returns the same single playable item for any parentId, including the empty root. Its media
     * id "Radio" reaches onPlayFromMediaId, which matches it against radio names.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        result.sendResult(
            mutableListOf(
                MediaBrowserCompat.MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setTitle("Radio en vivo")
                        .setMediaId("Radio")
                        .build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            )
        )
    }

    /**
     * Known packages, recent-playback requests and car UI mode get the now-playing root, and
     * everyone else gets the empty root. Because onLoadChildren ignores parentId, both roots list
     * the same item.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        Log.d(TAG, "onGetRoot: stopping service $mStoppingService")
        val isKnownCaller =
            packageValidator?.isKnownCaller(clientPackageName, clientUid) ?: false
        val isRecentRequest = rootHints?.getBoolean(BrowserRoot.EXTRA_RECENT) ?: false
        return if (isKnownCaller || isRecentRequest || isConnectedToAndroidAuto()) {
            BrowserRoot("__NOW_PLAYING__", null)
        } else {
            BrowserRoot("__EMPTY__", null)
        }
    }

    /**
     * True only when the UI mode service reports car mode; a missing service yields false.
     */
    private fun isConnectedToAndroidAuto(): Boolean {
        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /**
     * Rebuilt on every onPlay, and released and nulled by pauseUI and stopService, so it is null
     * between a pause and the next play.
     */
    private var mExoPlayer: SimpleExoPlayer? = null

    private val mNotificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Guards createNotificationAndChannel so it goes foreground at most once until stopService
     * resets the flag. From API level S, stopService returns immediately while this is false.
     */
    private var foregroundServiceStarted = false
    /**
     * Holds at most one pending watchdog; scheduling cancels the previous one first.
     */
    private var mPlayerTimeoutJob: Job? = null

    /**
     * Checks conditions in order: stopping gives ERROR, LOADING gives BUFFERING, PLAYING gives
     * PLAYING, and every other state, including FAILED and ENDED, gives PAUSED. Example: mState
     * FAILED and not stopping yields STATE_PAUSED. The position is the player's only while a
     * capsule file is set, and otherwise unknown.
     */
    private fun getMStateBuilder(): PlaybackStateCompat.Builder {
        Log.d(TAG, "Building playback state")
        Log.d(TAG, "Position: ${mExoPlayer?.currentPosition}")
        Log.d(TAG, "Duration: ${mExoPlayer?.duration}")
        Log.d(TAG, "Capsule: $mCapsuleFile")
        Log.d(TAG, "Player state: $mState")
        return PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY
            )
            .setState(
                if (mStoppingService) PlaybackStateCompat.STATE_ERROR else
                    if (mState == DPSRadioPlayerState.LOADING)
                        PlaybackStateCompat.STATE_BUFFERING else
                        if (mState == DPSRadioPlayerState.PLAYING)
                            PlaybackStateCompat.STATE_PLAYING else
                            PlaybackStateCompat.STATE_PAUSED,
                if (mCapsuleFile != null)
                    mExoPlayer?.currentPosition ?: 0L else PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                1.0f
            )
    }

    /**
     * Builds the session, publishes its token so browsers can connect, and clears leftover
     * notifications. Any exception is only logged, leaving mMediaSession null.
     */
    override fun onCreate() {
        Log.d(TAG, "onCreate")
        super.onCreate()
        try {
            val mediaSession =
                MediaSessionCompat(applicationContext, DPSRadioPlayerService::class.java.simpleName)

            mediaSession.setCallback(MediaSessionCallback())
            mediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            mediaSession.setPlaybackState(getMStateBuilder().build())
            sessionToken = mediaSession.sessionToken
            mMediaSession = mediaSession
            mNotificationManager.cancelAll()

        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage ?: "", e)
        }
    }

    /**
     * Receives transport controls and custom commands; every play path goes through onPlay, which
     * rebuilds the player.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        inner class ExoPlayerListener : Player.Listener {
            /**
             * On READY with playWhenReady, the service goes foreground, marks PLAYING, resets the
             * reload counters, stops the watchdog and applies any pending resume position.
             * STATE_IDLE has no branch, so only the notification refresh below runs for it.
             */
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            createNotificationAndChannel()
                            //Tiene audio y debe hacerse activo
                            setMState(DPSRadioPlayerState.PLAYING)
                            // Resetting here means the 30-reload limit counts only consecutive
                            // reloads since the last successful start.
                            mTimesTryingToReload = 0
                            mReloadFailedCounter = 0
                            cancelPlayerTimeoutJob()
                            // mResumeToPosition is cleared only when seekTo does not throw, so a
                            // failed seek is tried again on the next ready-and-playing event.
                            mResumeToPosition?.let { pos ->
                                try {
                                    mExoPlayer?.seekTo(pos)
                                    mResumeToPosition = null
                                } catch (_: Throwable) {}
                            }
                        } else {
                            // READY with playWhenReady false, as after onPause, is handled as a
                            // pause: pauseUI releases the player, so resuming goes through the
                            // rebuild in onPlay.
                            if (!mStoppingService) {
                                pauseUI()
                            }
                        }
                    }
                    // Each buffering event restarts the 10 s watchdog.
                    Player.STATE_BUFFERING -> {
                        setMState(DPSRadioPlayerState.LOADING)
                        schedulePlayerTimeoutJob()
                    }
                    Player.STATE_ENDED -> {
                        setMState(DPSRadioPlayerState.ENDED)
                    }
                }
                // Runs for every reported state, including those without a branch above.
                if (!mStoppingService) {
                    updateNotification()
                }
            }

            /**
             * Marks FAILED and shortens the watchdog to 5 s. Since FAILED is not PLAYING, that
             * watchdog calls reloadPlayer when nothing is audible.
             */
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                setMState(DPSRadioPlayerState.FAILED)
                schedulePlayerTimeoutJob(seconds = 5)
                updateNotification()
            }
        }

        /**
         * Looks up the radio by exact name. Even with no match it calls onPlay, which then uses
         * whatever radio is already selected, or does nothing if none is.
         */
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
            LocalRepo.shared.radios?.firstOrNull { it?.name == mediaId }?.let { radio ->
                LocalRepo.shared.selectedRadio = radio
                setMRadio(radio)
            }
            onPlay()
        }

        /**
         * Does nothing unless LocalRepo has a selected radio. Otherwise it discards any current
         * player and builds a new one, so play, reload and error recovery all restart the live
         * stream from scratch.
         */
        override fun onPlay() {
            super.onPlay()
            LocalRepo.shared.selectedRadio?.let { radio ->
                mExoPlayer?.playWhenReady = false
                mExoPlayer?.release()
                mExoPlayer = null
                mExoPlayer = SimpleExoPlayer.Builder(this@DPSRadioPlayerService).build()
                mExoPlayer?.let {
                    // WAKE_MODE_NETWORK keeps the CPU and Wi-Fi awake while streaming. The true
                    // flag passed to setAudioAttributes lets ExoPlayer manage audio focus.
                    it.setWakeMode(C.WAKE_MODE_NETWORK)
                    it.playWhenReady = true
                    val attributes =
                        com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                            .setContentType(C.CONTENT_TYPE_MUSIC)
                            .setUsage(C.USAGE_MEDIA)
                            .build()
                    it.setAudioAttributes(attributes, true)
                    it.setHandleAudioBecomingNoisy(true)
                    it.addListener(ExoPlayerListener())
                    it.addAnalyticsListener(EventLogger(null))
                    // HLS source with a fixed User-Agent header; radio.liveUrl is passed as is,
                    // with the MIME type set to AAC audio.
                    val mediaSource = HlsMediaSource.Factory(
                        DefaultDataSourceFactory(
                            this@DPSRadioPlayerService,
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.5005.61 Safari/537.36"
                        )
                    ).createMediaSource(
                        MediaItem.Builder()
                            .setUri(radio.liveUrl)
                            .setMimeType(MimeTypes.AUDIO_AAC)
                            .build()
                    )
                    it.setMediaSource(mediaSource)

                    it.prepare()
                    it.play()
                }
                // Initial metadata; updateNotification below replaces it with the radio name,
                // status text and artwork.
                mMediaSession?.setMetadata(
                    MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Oasis")
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "")
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "")
                        .build()
                )
                mMediaSession?.isActive = true
                // LOADING is set before the notification is built, so the notification shows the
                // loading icon; then the default 10 s watchdog is armed.
                setMState(DPSRadioPlayerState.LOADING)
                updateNotification()
                schedulePlayerTimeoutJob()
            }
        }

        /**
         * Only clears playWhenReady; once the player is ready, the listener's READY branch calls
         * pauseUI, which releases the player.
         */
        override fun onPause() {
            mExoPlayer?.playWhenReady = false
        }

        /**
         * Full teardown; from API level S it is skipped unless the service has gone foreground.
         */
        override fun onStop() {
            stopService()
        }

        override fun onSeekTo(pos: Long) {
            mExoPlayer?.seekTo(pos)
        }

        /**
         * After the delay, the watchdog does nothing if stopping or without a session. If no music
         * is audible, it reloads when not PLAYING and reschedules unless PAUSED. If music is
         * audible while the watchdog is still pending, it pauses. Example: stuck LOADING at 10 s,
         * reloadPlayer calls onPlay, which schedules a job; the reschedule below then replaces it,
         * leaving one watchdog.
         */
        private fun schedulePlayerTimeoutJob(seconds: Int = 10) {
            cancelPlayerTimeoutJob()
            mPlayerTimeoutJob = serviceScope.launch {
                // The product is computed as a Long: the default 10 gives 10000 ms.
                delay(seconds * 1000L)
                try {
                    withContext(Dispatchers.Main) {
                        // Leaves only this block, without rescheduling, so the watchdog chain ends
                        // after teardown.
                        if (mStoppingService) return@withContext
                        Log.d(TAG, "Executing player timeout")
                        mMediaSession?.let { mediaSession ->
                            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // isMusicActive is device-wide: it is true while any app plays music,
                            // including this player.
                            if (!audioManager.isMusicActive) {
                                Log.d(TAG, "Player timeout called")
                                if (mState != DPSRadioPlayerState.PLAYING) {
                                    reloadPlayer()
                                } else {
                                    Log.d(
                                        TAG,
                                        "Player timeout called but seems to be playing"
                                    )
                                }
                                // When the reload hit its limit, pauseUI has set PAUSED, so the
                                // chain stops here.
                                if (mState != DPSRadioPlayerState.PAUSED) {
                                    schedulePlayerTimeoutJob()
                                } else {
                                    Log.d(
                                        TAG,
                                        "Player timeout called but seems to be paused"
                                    )
                                }
                            } else {
                                Log.d(
                                    TAG,
                                    "schedulePlayerTimeoutJob called but session was taken by other source"
                                )
                                // Audio is active while this watchdog was still pending, which is
                                // handled like another source taking over: pause the session and
                                // release this player.
                                mediaSession.controller?.transportControls?.pause()
                                pauseUI()
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    Log.d(TAG, "Reload player failed", throwable)
                }
            }
        }

        /**
         * Counts consecutive reloads. Example: after 30 reloads without reaching
         * ready-and-playing, the counter holds 30, so the 31st call resets it, stops the watchdog
         * and pauses instead of calling onPlay.
         */
        internal fun reloadPlayer() {
            Log.d(TAG, "Reloading player")
            if (mReloadFailedCounter == 30) {
                mReloadFailedCounter = 0
                cancelPlayerTimeoutJob()
                mMediaSession?.controller?.transportControls?.pause()
                pauseUI()
                Log.d(TAG, "Service probably down, pausing app")
                return
            }
            mReloadFailedCounter++
            onPlay()
        }

        /**
         * Kept per callback instance and reset to 0 when playback starts successfully.
         */
        private var mReloadFailedCounter = 0
        private var mTimesTryingToReload = 0

        /**
         * Only clears the capsule file, switching the reported position back to unknown; it does
         * not start playback.
         */
        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            Log.d(TAG, "onPlayFromSearch: $query")

            Log.d(TAG, "onPlayFromSearch: App config available, starting radio")

            mCapsuleFile = null
        }

        /**
         * BACK_TO_LIVE and LOAD_TIMESTAMP clear the capsule file, LOAD_CAPSULE sets it from extras
         * (null when the extra is absent), and RESTORE_STATE re-posts the info event. None of them
         * rebuild the playback state, so the new position mode shows up at the next
         * createNotification call.
         */
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            when (command) {
                ACTION_BACK_TO_LIVE -> {
                    mCapsuleFile = null
                }
                ACTION_LOAD_CAPSULE -> {
                    mCapsuleFile = extras?.getString(EXTRA_LOAD_CAPSULE)
                }
                ACTION_LOAD_TIMESTAMP -> {
                    mCapsuleFile = null
                }
                ACTION_RESTORE_STATE -> {
                    postInfo()
                }
                else -> {

                    super.onCommand(command, extras, cb)
                }
            }

        }
    }

    /**
     * When non-null, getMStateBuilder reports the player's current position instead of an unknown
     * one.
     */
    private var mCapsuleFile: String? = null
    /**
     * Position to seek to when playback next becomes ready; it is cleared only after a successful
     * seek.
     */
    private var mResumeToPosition: Long? = null

    private fun postInfo() {
        // Builds a new snapshot on every call, so subscribers see mRadio and mState as they are at
        // posting time.
        val newEvent = DPSRadioPlayerInfo(mRadio, mState)
        EventBus.getDefault().post(newEvent)
    }

    /**
     * Cancels without clearing the reference; the cancelled job stays in mPlayerTimeoutJob until
     * it is replaced.
     */
    private fun cancelPlayerTimeoutJob() {
        Log.d(TAG, "Player timeout cancelled")
        mPlayerTimeoutJob?.cancel()
    }

    /**
     * Every start request tries to go foreground; after the first call the guard flag makes it a
     * no-op. This includes the start that createNotificationAndChannel sends to this same service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationAndChannel()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Sets PAUSED first, so the notification shows the play icon. It leaves the foreground but
     * keeps the notification, and releases the player last, after the playback state has read its
     * position.
     */
    fun pauseUI() {
        setMState(DPSRadioPlayerState.PAUSED)
        cancelPlayerTimeoutJob()
        @Suppress("DEPRECATION")
        stopForeground(false)
        updateNotification()
        mExoPlayer?.release()
        mExoPlayer = null
    }

    /**
     * Sets the stopping flag before releasing the player, so listener callbacks skip notification
     * updates. setMRadio(null) posts the cleared radio; mState is already PAUSED, so that call
     * does not refresh the notification.
     */
    fun stopService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!foregroundServiceStarted) return
        }
        Log.d(TAG, "stopService called")
        setMState(DPSRadioPlayerState.PAUSED)
        cancelPlayerTimeoutJob()
        mStoppingService = true

        mExoPlayer?.playWhenReady = false
        mExoPlayer?.release()
        mExoPlayer = null
        LocalRepo.shared.selectedRadio = null
        setMRadio(null)

        mMediaSession?.let {
            it.isActive = false
            val playBackStateBuilder = PlaybackStateCompat.Builder()
            playBackStateBuilder.setState(7, 0L, 0f)
            it.setPlaybackState(playBackStateBuilder.build())
            it.release()
        }
        @Suppress("DEPRECATION")
        stopForeground(true)
        foregroundServiceStarted = false
        // Clears any notification posted through notify as well as the foreground one.
        mNotificationManager.cancelAll()
        serviceJob.cancel()
        stopSelf()
    }

    /**
     * Also refreshes session metadata and playback state through createNotification; it does
     * nothing when there is no session.
     */
    fun updateNotification() {
        createNotification()?.let { notification ->
            try {
                mNotificationManager.notify(413, notification)
            } catch (throwable: Throwable) {
                Log.e(TAG, "Bad notification", throwable)
            }
        }
    }

    /**
     * Also pushes metadata and playback state into the session, so each notification refresh keeps
     * other media controllers in sync. Returns null without a session.
     */
    fun createNotification(): Notification? {
        Log.d(TAG, "createNotification()")
        // From API level O the channel is created lazily at minimum importance, and an existing
        // channel is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager.getNotificationChannel("com.pelreto.rudoplaylist.c13e.channel") == null) {
                val channel = NotificationChannel(
                    "com.pelreto.rudoplaylist.c13e.channel",
                    "13go",
                    NotificationManager.IMPORTANCE_MIN
                )
                channel.description = "13go"

                mNotificationManager.createNotificationChannel(channel)
            }
        }

        mMediaSession?.let { mediaSession ->
            val builder =
                NotificationCompat.Builder(applicationContext, "com.pelreto.rudoplaylist.c13e.channel")

            // Indexes 0 and 1 in the compact view are the two actions added below in order:
            // play/pause, then stop.
            builder.setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.controller.sessionToken)
                    .setShowActionsInCompactView(0, 1)
                    .setShowCancelButton(true).setCancelButtonIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this,
                            PlaybackStateCompat.ACTION_STOP
                        )
                    )
            )
            builder
                .setContentTitle(mRadio?.name)
                .setContentText(mState.description)
                .setSubText(mState.description)
                .setContentIntent(createContentIntent())
                .setDeleteIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)
                )
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_stat_default)
                .setLargeIcon(
                    mAvailableBitmap ?: BitmapFactory.decodeResource(
                        applicationContext.resources,
                        R.drawable.c13go_notification_large_icon
                    )
                )
                .setColor(Color.parseColor("#2b6f93"))
                .setPriority(4)

            val playIcon =
                when (mState) {
                    DPSRadioPlayerState.PLAYING -> Pair(
                        R.drawable.ic_stat_pause,
                        PlaybackStateCompat.ACTION_PAUSE
                    )
                    DPSRadioPlayerState.PAUSED,
                    DPSRadioPlayerState.IDLE -> Pair(
                            R.drawable.ic_stat_play,
                            PlaybackStateCompat.ACTION_PLAY
                        )
                    DPSRadioPlayerState.LOADING ->
                        Pair(
                            R.drawable.ic_stat_pause,
                            PlaybackStateCompat.ACTION_PLAY
                        )
                    DPSRadioPlayerState.FAILED,
                    DPSRadioPlayerState.ENDED,
                    DPSRadioPlayerState.NETWORK_INTERRUPTED -> {
                        Pair(
                            R.drawable.ic_stat_reload,
                            PlaybackStateCompat.ACTION_PLAY
                        )
                    }
                }
            builder.addAction(
                NotificationCompat.Action(
                    playIcon.first,
                    "Toggle playback",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this,
                        playIcon.second
                    )
                )
            )

            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_stat_stop,
                    "Stop",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this, PlaybackStateCompat.ACTION_STOP
                    )
                )
            )

            builder.setShowWhen(false)

            mMediaSession?.let { mediaSession ->
                val metaDataBuilder = MediaMetadataCompat.Builder()
                metaDataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mRadio?.name)
                metaDataBuilder.putString(
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    mState.description
                )
                metaDataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
                metaDataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, mAvailableBitmap)
                metaDataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, mAvailableBitmap)

                mediaSession.setMetadata(metaDataBuilder.build())
            }

            // Reflects the mState set before this call, using the mapping in getMStateBuilder.
            mMediaSession?.setPlaybackState(getMStateBuilder().build())

            return builder.build()
        }
        return null
    }

    /**
     * The flag is set before any work, so this runs at most once until stopService resets it,
     * whether or not it succeeds. It starts the service as a foreground service, then calls
     * startForeground with the id that updates also use.
     */
    private fun createNotificationAndChannel() {
        try {
            if (foregroundServiceStarted) return
            foregroundServiceStarted = true
            createNotification()?.let { notification ->
                ContextCompat.startForegroundService(
                    this,
                    Intent(this, DPSRadioPlayerService::class.java)
                )
                startForeground(413, notification)
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "Couldn't start foreground service")
        }
    }


    /**
     * Targets the activity class named in a string resource. It reuses an existing matching
     * PendingIntent found with NO_CREATE, and creates one with UPDATE_CURRENT only when none
     * exists; an exception from the lookup counts as none. An unknown class name makes
     * Class.forName throw before either lookup.
     */
    private fun createContentIntent(): PendingIntent {
        val openUI = Intent(
            this, Class.forName(getString(R.string.media_button_pending_intent_class))
        )
        openUI.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        return try {
            PendingIntent.getActivity(
                this, 102, openUI,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        } catch (throwable: Throwable) {
            null
        }
            ?: PendingIntent.getActivity(
                this, 102, openUI,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the task stops playback unless the intent carries pipMode=true; a null
        // rootIntent leaves the service running and skips super.
        rootIntent?.let { intent ->
            if (!intent.getBooleanExtra("pipMode", false)) {
                Log.d(TAG, "onTaskRemoved")
                stopService()
                super.onTaskRemoved(rootIntent)
            }
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
    }
}
