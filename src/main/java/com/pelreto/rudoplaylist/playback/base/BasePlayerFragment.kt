/*
 * Hosts a video player for a media item and chooses between two ways to build it: a plain HLS
 * stream with optional client-side VAST ads, or, once the preroll has finished, an IMA server-side
 * ad insertion stream keyed by the playlist's asset key. Lifecycle callbacks, setMedia and ad
 * events drive initializePlayer and releasePlayer, which share the player, the two ads loaders,
 * the saved DAI loader state and the didPlayImaDaiPreroll flag. Building runs in a coroutine that
 * first reads the DPS id and only builds when no player exists. A watchdog coroutine, rescheduled
 * from playback state changes and errors, rebuilds the player if the view model still reports
 * loading when it fires. When playback becomes ready, the track selector's qualities fill a popup
 * menu that applies video overrides.
 */
package com.pelreto.rudoplaylist.playback.base

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.rudoplaylist.R
import com.pelreto.rudoplaylist.api.playlists.NowPlayingItem
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.databinding.FragmentBasePlayerBinding
import com.pelreto.rudoplaylist.playback.exo.generateQualityList
import com.pelreto.ui.managers.UserAgentManager
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionUriBuilder
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import kotlin.Pair

/**
 * Acts as both the player listener and the client-side IMA ad listener; the ad listeners are
 * registered on the ads loader built in onCreate.
 */
@AndroidEntryPoint(Fragment::class)
open class BasePlayerFragment : Hilt_BasePlayerFragment(), Player.Listener, PlayerBinding,
    AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    companion object {
        const val TAG = "BasePlayerFragment"
    }

    /**
     * buildHeaders() supplies the upstream data source factory for both stream paths, and the
     * resolving factory of the DAI path wraps it.
     */
    @Inject
    lateinit var managerUserAgent: UserAgentManager<DataSource.Factory>

    /**
     * Only the first emitted DPS id is read, once per player build, and it is appended to DAI
     * request URIs.
     */
    @Inject lateinit var repositoryDpsId: DpsIdRepository

    internal open val viewModel: BasePlayerViewModel by viewModels()
    /**
     * Menu item ids in the quality popup are indexes into this list; a null override stands for
     * the selector's default parameters.
     */
    private var qualityList = ArrayList<Pair<String, TrackSelectionOverride?>>()
    /**
     * Kotlin lazy caches its first result, so if context is null on first access the selector
     * stays null for this fragment and players are built without it.
     */
    private val trackSelector by lazy { context?.let { DefaultTrackSelector(it, AdaptiveTrackSelection.Factory()) } }
    private var binding: FragmentBasePlayerBinding? = null
    private val exoBitrateSelector get() = playerView?.findViewById<Button>(R.id.exo_bitrate)

    open val exoPlaybackContainer: View? get() = playerView?.findViewById<View>(R.id.container_toggle_play_pause)

    /**
     * Non-null from a finished build until release; initializePlayer builds nothing while it is
     * set, so callers must release before switching media.
     */
    var player: ExoPlayer? = null
    private var adsLoader: ImaAdsLoader? = null
    private var imaDaiAdsLoader: ImaServerSideAdInsertionMediaSource.AdsLoader? = null
    /**
     * Filled whenever the DAI loader is released or the saved instance state holds one, and handed
     * to the next DAI loader so its state carries over between players.
     */
    private var imaDaiAdsLoaderState: ImaServerSideAdInsertionMediaSource.AdsLoader.State? = null
    var playerTimeoutJob: Job? = null
    private var initializePlayerJob: Job? = null
    private var qualityPopUp: PopupMenu? = null

    /**
     * Selects the DAI path in initializePlayer; releasePlayer resets it, reloadPlayer keeps it,
     * and didPlayPreroll sets it after releasing.
     */
    var didPlayImaDaiPreroll = false

    override val imageviewBackground: ImageView? get() = binding?.imageviewBackground
    override val playerView: PlayerView? get() = binding?.playerview
    override val buttonRetry: Button? get() = binding?.buttonRetry
    override val progressbarLiveVideo: ProgressBar? get() = binding?.progressbarLiveVideo

    /**
     * One client-side ads loader is created per fragment instance and handed to each new player
     * through setAdsLoaderProvider and setPlayer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context?.let {
            adsLoader = ImaAdsLoader.Builder(it).apply {
                setAdEventListener(this@BasePlayerFragment)
                setAdErrorListener(this@BasePlayerFragment)
            }.build()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentBasePlayerBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            loadBackgroundImage()
            // Shows the retry button only while the view model reports a live video error, and
            // moves focus to it then.
            isDisplayingLiveVideoError.observe(viewLifecycleOwner) {
                buttonRetry?.apply {
                    visibility = if (it) View.VISIBLE else View.GONE
                    if (it) requestFocus()
                }
            }
            // For media with an asset key, initializePlayer returns early until a token exists, so
            // this observer is what starts the build once the token arrives.
            imaDaiToken.observe(viewLifecycleOwner) {
                it?.let {
                    initializePlayer()
                }
            }
            // The play/pause container becomes INVISIBLE rather than GONE, so it keeps its space
            // while the spinner shows.
            isPlayerLoading.observe(viewLifecycleOwner) { isLoading ->
                progressbarLiveVideo?.visibility = if (isLoading) View.VISIBLE else View.GONE
                exoPlaybackContainer?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }
        }

        // Retry only requests a new token; the player is rebuilt by the token observer above.
        buttonRetry?.setOnClickListener {
            viewModel.getImaDaiToken()
        }

        // Releasing when the playlist becomes unavailable also saves playWhenReady for the next
        // build.
        viewModel.isPlaylistAvailable.observe(viewLifecycleOwner) {
            if (!it) releasePlayer()
        }

        // The popup is null until the first STATE_READY yields a quality list, so earlier taps do
        // nothing.
        exoBitrateSelector?.setOnClickListener { qualityPopUp?.show() }
    }

    /**
     * The old player must be released before the new media is set, because initializePlayer skips
     * building while a player exists; releasing also stores its playWhenReady for the new one.
     */
    open fun setMedia(media: RudoMedia) {
        viewModel.isPlaylistAvailable.value = true
        releasePlayer()
        viewModel.setMedia(media)
        initializePlayer()
    }

    fun updateNowPlaying(info: NowPlayingItem?) {
        viewModel.updateNowPlaying(info)
    }

    /**
     * A blank image URL counts as none; the background stays visible until onRenderedFirstFrame
     * hides it.
     */
    private fun loadBackgroundImage() {
        imageviewBackground?.visibility = View.VISIBLE
        viewModel.media.value?.image?.ifBlank { null }?.let { imageUrl ->
            imageviewBackground?.let {
                Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(it)
            }
        }
    }

    /**
     * Returns without change if there is no context or bitrate button.
     */
    private fun setUpQualityList() {
        val context = context ?: return
        val exoBitrateSelector = exoBitrateSelector ?: return

        // A new popup is built on each call, with item id i for entry i; for example, the third
        // entry gets id 2, and tapping it reads qualityList[2].
        qualityPopUp = PopupMenu(context, exoBitrateSelector)
        qualityList.forEachIndexed { i, pair ->
            qualityPopUp?.menu?.add(
                0,
                i,
                0,
                pair.first
            )
        }
        qualityPopUp?.setOnMenuItemClickListener {
            val qualityIndex = it.itemId
            val quality = qualityList[qualityIndex]

            exoBitrateSelector.text = quality.first

            trackSelector?.let {
                quality.second?.let { rendererOverride ->
                    it.parameters = it.parameters.buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .addOverride(rendererOverride)
                        .setTunnelingEnabled(true)
                        .build()
                } ?: kotlin.run {
                    // Resetting to DEFAULT drops every override and the tunneling setting, giving
                    // the selector's adaptive choice back.
                    it.parameters = DefaultTrackSelector.Parameters.DEFAULT
                }
            }
            true
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads DAI loader state stored in the bundle under "ads_loader_state"; it is used by the
        // next DAI loader that initializePlayer builds.
        val loaderState = savedInstanceState?.getBundle("ads_loader_state")?.let {
            ImaServerSideAdInsertionMediaSource.AdsLoader.State.CREATOR.fromBundle(it)
        }
        loaderState?.let {
            imaDaiAdsLoaderState = loaderState
        }
    }

    /**
     * Watchdog: cancels any earlier job, waits the given seconds, for example 10 becoming a delay
     * of 10000 ms, then rebuilds the player if it is still loading.
     */
    private fun schedulePlayerTimeoutJob(seconds: Int = 10) {
        cancelPlayerTimeoutJob()
        playerTimeoutJob = lifecycleScope.launch {
            delay(seconds * 1000L)
            runCatching {
                Log.d(TAG, "Player timeout called")
                // The reload branch is taken whenever the loading flag is true; the ad check only
                // decides whether the VAST is cleared first.
                if (player?.isPlayingAd == true && viewModel.isPlayerLoading.value == true ||
                    viewModel.isPlayerLoading.value == true) {
                    if (player?.isPlayingAd == true) {
                        Log.d(TAG, "Invalid AD, removing VAST and reloading")
                        (viewModel.media.value as? RudoPlaylist)?.vast = ""
                    }

                    Log.d(TAG, "Reloading player")
                    reloadPlayer()
                } else {
                    Log.d(TAG, "Player timeout called but seems to be playing")
                }
                // Re-arms itself with the default 10 seconds after each check; an exception skips
                // this step, so the chain stops until another caller schedules it.
                schedulePlayerTimeoutJob()
            }.onFailure {
                Log.d(TAG, "Reload player failed", it)
            }
        }
    }

    /**
     * Unlike releasePlayer, keeps the client-side ads loader and the DAI preroll flag, and forces
     * playback to start once rebuilt. The DAI loader is released, its state kept for the next one.
     */
    internal open fun reloadPlayer() {
        player?.release()
        player = null
        // release() returns the loader state, which is kept for the next DAI loader.
        imaDaiAdsLoaderState = imaDaiAdsLoader?.release()
        viewModel.playWhenReady = true
        initializePlayer()
    }

    /**
     * Only cancels; the caller assigns the replacement job.
     */
    private fun cancelPlayerTimeoutJob() {
        Log.d(TAG, "Player timeout cancelled")
        playerTimeoutJob?.cancel()
    }

    open fun initializePlayer() {
        Log.d(TAG, "initializePlayer")
        // Media with an asset key cannot be built without a DAI token; the token observer calls
        // back in once one is available.
        if (viewModel.assetKeyAvailable) {
            if (viewModel.imaDaiToken.value == null) return
        }
        // A build still waiting for the DPS id gives way to this one, and releasePlayer drops it,
        // so no player is built after a release.
        initializePlayerJob?.cancel()
        initializePlayerJob = lifecycleScope.launch {
            // Suspends until the repository emits or completes; dpsId is null when the fragment
            // has no context or the flow is empty.
            val dpsId = if (context == null) null else repositoryDpsId.dpsId().firstOrNull()
            context?.let {
                if (player == null) {
                    loadBackgroundImage()
                    // Without a URL the build is skipped, but the 5-second watchdog below is still
                    // scheduled.
                    val videoUrl = viewModel.media.value?.url ?: return@let
                    val player = SimpleExoPlayer.Builder(it).apply {
                        trackSelector?.let { setTrackSelector(it) }
                        // Seek back and forward step by 15 seconds.
                        setSeekBackIncrementMs(15000)
                        setSeekForwardIncrementMs(15000)
                    }.build()

                    playerView?.let { playerView ->
                        val playlist = viewModel.media.value as? RudoPlaylist
                        var mediaItem: MediaItem? = null
                        val mediaSource: MediaSource

                        // A fresh id per build, added as "sid" to every request URI of the DAI
                        // stream after "dpssid" when a DPS id is known, so requests read like
                        // …?dpssid=<id>&sid=<uuid>.
                        val streamId = UUID.randomUUID()
                        // Once the preroll has played, switch to the IMA DAI stream
                        if (playlist?.assetKey != null && didPlayImaDaiPreroll) {
                            val factory = DefaultMediaSourceFactory(
                                ResolvingDataSource.Factory(managerUserAgent.buildHeaders()) { dataSpec ->
                                    dataSpec.withUri(dataSpec.uri.buildUpon().apply {
                                        dpsId?.let { appendQueryParameter("dpssid", it) }
                                    }.appendQueryParameter("sid", "$streamId").build())
                                }
                            )
                            // The new DAI loader resumes from the state saved at the last release
                            // or restore.
                            imaDaiAdsLoader = ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(
                                it,
                                playerView
                            ).apply {
                                imaDaiAdsLoaderState?.let { state -> setAdsLoaderState(state) }
                            }.build().also { adsLoader ->
                                adsLoader.setPlayer(player)
                            }
                            // The same factory serves as the content factory inside the DAI
                            // factory, so stream requests also go through the resolving data
                            // source.
                            factory.setServerSideAdInsertionMediaSourceFactory(
                                ImaServerSideAdInsertionMediaSource.Factory(
                                    imaDaiAdsLoader!!,
                                    factory
                                )
                            )
                            // The stream URI carries only the asset key, the current token and HLS
                            // as format.
                            val uri = ImaServerSideAdInsertionUriBuilder()
                                .setAssetKey(playlist.assetKey)
                                .setAuthToken(viewModel.imaDaiToken.value?.authToken)
                                .setFormat(C.TYPE_HLS)
                                .build()
                            mediaItem = MediaItem.fromUri(uri)
                            mediaSource = factory.createMediaSource(mediaItem)
                        } else {
                            val mediaItemBuilder = MediaItem.Builder().apply {
                                setUri(videoUrl)
                                setMimeType(MimeTypes.APPLICATION_M3U8)
                                // A blank VAST or one that fails to parse leaves the item without
                                // an ads configuration.
                                playlist?.vast?.ifBlank { null }?.let { vast ->
                                    runCatching {
                                        Uri.parse(vast)
                                    }.getOrNull()?.let { uri ->
                                        setAdsConfiguration(
                                            MediaItem.AdsConfiguration.Builder(uri).build()
                                        )
                                    }
                                }
                            }
                            mediaItem = mediaItemBuilder.build()
                            val factory = DefaultMediaSourceFactory(managerUserAgent.buildHeaders())
                            // Above TIRAMISU no ads loader provider is set on this factory.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                                factory.setAdsLoaderProvider { adsLoader }
                            }
                            factory.setAdViewProvider(playerView)
                            mediaSource = factory.createMediaSource(mediaItem)
                        }
                        // If there is no player view, no media source is set and the player is
                        // prepared empty.
                        player.setMediaSource(mediaSource)
                    }

                    adsLoader?.setPlayer(player)
                    // playWhenReady comes from the view model: saved at release, forced true by
                    // reloadPlayer.
                    player.playWhenReady = viewModel.playWhenReady
                    player.prepare()
                    player.addListener(this@BasePlayerFragment)
                    playerView?.player = player

                    // Loading is marked before the player is stored, so the spinner shows and the
                    // watchdog treats the new player as not yet playing.
                    viewModel.isPlayerLoading.value = true
                    this@BasePlayerFragment.player = player
                }
            }
            // Runs after every build attempt, including skipped ones, giving a new player 5
            // seconds before the first check.
            schedulePlayerTimeoutJob(5)
        }
    }

    internal open fun releasePlayer() {
        // Cancelling the pending build first stops a coroutine still waiting for the DPS id from
        // creating a player after this release.
        initializePlayerJob?.cancel()
        player?.let {
            viewModel.playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
        playerView?.player = null
        adsLoader?.apply {
            setPlayer(null)
            release()
        }
        imaDaiAdsLoaderState = imaDaiAdsLoader?.release()
        cancelPlayerTimeoutJob()
        // The next build takes the plain path unless a caller sets the flag again afterwards, as
        // didPlayPreroll does.
        didPlayImaDaiPreroll = false
    }

    override fun onStart() {
        super.onStart()
        // From API N the player lives between onStart and onStop; below it, between onResume and
        // onPause.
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
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onDestroyView() {
        // With the binding cleared, every view getter returns null, and all view access in this
        // class goes through those nullable getters.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client-side ads loader is released when the fragment is destroyed.
        adsLoader?.release()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Treats an error as loading so the watchdog reloads; asset-key media also request a new
        // token, whose arrival triggers initializePlayer.
        viewModel.isPlayerLoading.value = true
        if (viewModel.assetKeyAvailable) {
            viewModel.getImaDaiToken(true)
        }
        // A 3-second watchdog makes the retry quicker than the default.
        schedulePlayerTimeoutJob(3)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d(TAG, "onPlaybackStateChanged $playbackState")
        super.onPlaybackStateChanged(playbackState)

        when(playbackState) {
            // Buffering restarts the 10-second watchdog, so a player stuck buffering is rebuilt.
            ExoPlayer.STATE_BUFFERING -> {
                viewModel.isPlayerLoading.value = true
                schedulePlayerTimeoutJob()
            }
            // READY clears loading without rescheduling, so a pending watchdog finds the player
            // not loading and only re-arms.
            ExoPlayer.STATE_READY -> {
                viewModel.isPlayerLoading.value = false

                trackSelector?.let {
                    val generatedQualityList = it.generateQualityList()
                    // A null list keeps the previous qualities and popup.
                    if (generatedQualityList != null) {
                        qualityList = generatedQualityList
                        setUpQualityList()
                    }
                }
            }
            else -> schedulePlayerTimeoutJob()
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        // The background image covers the player until the first frame appears.
        imageviewBackground?.visibility = View.GONE
    }

    override fun onAdEvent(event: AdEvent) {
        Log.d(TAG, "onAdEvent: $event")
        // Only ALL_ADS_COMPLETED ends the preroll; an ad error in onAdError ends it too.
        if (event.type == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            didPlayPreroll()
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        Log.d(TAG, "onAdError: $event")
        didPlayPreroll()
    }

    /**
     * Applies only to playlists with an asset key; the flag must be set after releasePlayer, which
     * clears it, so the rebuild takes the DAI path.
     */
    private fun didPlayPreroll() {
        (viewModel.media.value as? RudoPlaylist)?.assetKey?.let {
            releasePlayer()
            didPlayImaDaiPreroll = true
            initializePlayer()
        }
    }
}
