/*
 * Plays one media item in an ExoPlayer. When a playlist has an asset key and its preroll has
 * already played, the stream comes through IMA server-side ad insertion; otherwise it is a plain
 * HLS URL, with optional client-side VAST ads or a SmartAdServer placement. setMedia and the
 * lifecycle callbacks drive initializePlayer and releasePlayer, and the player, the ad loaders,
 * the timeout job and the two ad flags are set by the first and cleared by the second. A repeating
 * timeout job reloads the player while it stays loading. A playback error puts a looping fallback
 * video on screen until the player reaches READY, which also starts the ad manager and builds the
 * quality menu.
 */
package com.pelreto.ui.player.base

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

import com.pelreto.core.RudoMedia
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.core.api.playlists.NowPlayingItem
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.core.managers.LoopVideoPath
import com.pelreto.rudo.ui.R
import com.pelreto.rudo.ui.databinding.FragmentBasePlayerBinding
import com.pelreto.ui.managers.UserAgentManager
import com.pelreto.ui.player.generateQualityList
import com.pelreto.ui.player.plugin.SVSExoPlayerPlugin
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
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.smartadserver.android.instreamsdk.admanager.SVSAdManager
import com.smartadserver.android.instreamsdk.model.adplacement.SVSAdPlacement
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The fragment registers itself as the player listener and as the IMA ad event and error listener,
 * so playback and ad callbacks all arrive in the overrides below.
 */
@AndroidEntryPoint(Fragment::class)
open class BasePlayerFragment: Hilt_BasePlayerFragment(), Player.Listener, PlayerBinding, AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener {

    /**
     * Holds the current media, the loading and error flags, and the IMA DAI token that the
     * observers in onViewCreated react to.
     */
    internal open val viewModel: BasePlayerViewModel by viewModels()

    /**
     * This is null until setMedia stores a media item, and initializePlayer does nothing while it
     * is null.
     */
    val media: RudoMedia? get() = viewModel.media.value

    /**
     * This is cleared in onDestroyView. The view getters below then return null, so calls made
     * after that only skip their view work.
     */
    private var binding: FragmentBasePlayerBinding? = null
    override val imageviewBackground : ImageView? get() = binding?.imageviewBackground
    override val playerView : PlayerView? get() = binding?.playerview
    override val buttonRetry : Button? get() = binding?.buttonRetry
    override val progressbarLiveVideo : ProgressBar? get() = binding?.progressbarLiveVideo

    /**
     * It is looked up inside the player view's controller layout, so it is null when that layout
     * has no such view.
     */
    open val exoPlaybackContainer : View? get() = playerView?.findViewById<View>(R.id.container_toggle_play_pause)
    private val exoBitrateSelector get() = playerView?.findViewById<Button>(R.id.exo_bitrate)

    @Inject
    lateinit var managerUserAgent : UserAgentManager<DataSource.Factory>

    @Inject
    @LoopVideoPath
    lateinit var pathLoopVideo : String

    /**
     * Created on first access and cached, so it stays null if there is no context then. Each
     * player built later reuses it, so a chosen quality override carries over to rebuilt players.
     */
    private val trackSelector : DefaultTrackSelector? by lazy {
        context?.let {
            DefaultTrackSelector(it, AdaptiveTrackSelection.Factory())
        }
    }

    private var qualityPopUp : PopupMenu? = null

    /**
     * Each entry is a menu label and its video override. A null override means default track
     * selection, and an entry's list index is its menu item id.
     */
    private var qualityList : ArrayList<Pair<String, TrackSelectionOverride?>> = arrayListOf()

    var player: ExoPlayer? = null
    var exoPlayerLoop :  ExoPlayer? = null
    var exoPlayerPlugin : SVSExoPlayerPlugin? = null
    var playerViewLoop : PlayerView? = null
    /**
     * Set only by didPlayPreroll and cleared by releasePlayer. When true, a playlist with an asset
     * key takes the server-side insertion path.
     */
    var didPlayImaDaiPreroll = false
    /**
     * Makes adManager.start run at most once per player. releasePlayer and reloadPlayer reset it.
     */
    var adManagerStarted = false

    private var adManager : SVSAdManager? = null
    private var adsLoader: ImaAdsLoader? = null
    private var imaDaiAdsLoader: ImaServerSideAdInsertionMediaSource.AdsLoader? = null
    /**
     * Passed from each released server-side loader to the builder of the next one. It can also be
     * read back from the "ads_loader_state" bundle entry.
     */
    private var imaDaiAdsLoaderState: ImaServerSideAdInsertionMediaSource.AdsLoader.State? = null

    @Inject lateinit var repositoryDpsId : DpsIdRepository

    /**
     * Only one timeout runs at a time, because scheduling cancels the previous job first.
     */
    var playerTimeoutJob : Job? = null
    private var initializePlayerJob : Job? = null

    /**
     * The ads loader and the loop view need a context, so both stay null if none is available
     * here. The loop view has no parent yet; onViewCreated attaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context?.let { context ->
            adsLoader = ImaAdsLoader.Builder(context).apply {
                setAdErrorListener(this@BasePlayerFragment)
                setAdEventListener(this@BasePlayerFragment)
            }.build()
            playerViewLoop = PlayerView(context).apply {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                useController = false
                visibility = View.GONE
            }
        }

        super.onCreate(savedInstanceState)
    }

    /**
     * Each new player with a placement gets its own SVSAdManager. onPause, onResume and onDestroy
     * forward to whichever manager is current.
     */
    private fun setupSmartAdServerManager(adPlacement : SVSAdPlacement){
        // The previous player's manager is destroyed before a new one takes its place.
        adManager?.onDestroy()
        context?.let { context ->
            adManager = SVSAdManager(context, adPlacement, null, null, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBasePlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view can have only one parent, so the loop view is detached from any earlier root
        // before it goes into the new one. It is added last and sized to fill the root, so it
        // covers the player while visible.
        playerViewLoop?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            (view as? ViewGroup)?.addView(it)
            it.layoutParams = it.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height =  ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        viewModel.apply {

            loadBackgroundImage()

            isDisplayingLiveVideoError.observe(viewLifecycleOwner){ isDisplaying ->
                buttonRetry?.apply {
                    visibility = if (isDisplaying) View.VISIBLE else View.GONE
                    if (isDisplaying) {
                        requestFocus()
                    }
                }
            }

            // initializePlayer returns early for asset-key media without a token, so the token's
            // arrival starts the build again.
            imaDaiToken.observe(viewLifecycleOwner){ imaToken ->
                if (imaToken != null) {
                    initializePlayer()
                }
            }

            // The progress bar and the play/pause container swap, so the controls are hidden but
            // keep their space while loading.
            isPlayerLoading.observe(viewLifecycleOwner){ isLoading ->
                progressbarLiveVideo?.visibility = if (isLoading) View.VISIBLE else View.GONE
                exoPlaybackContainer?.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            }

            // Retrying only asks for a new token; the player is rebuilt when the token observer
            // above sees it.
            buttonRetry?.setOnClickListener {
                viewModel.getImaDaiToken()
            }
            isPlaylistAvailable.observe(viewLifecycleOwner){
                if (!it){
                    releasePlayer()
                }
            }
        }
        // The popup exists only after the first READY state, so clicks before that do nothing.
        exoBitrateSelector?.apply {
            setOnClickListener {
                qualityPopUp?.let { popup ->
                    popup.show()
                }
            }
        }
    }

    /**
     * The old player is released before the view model gets the new media, so initializePlayer
     * sees no player and builds one. Passing null clears the media, and initializePlayer then
     * returns at once until a new item is set.
     */
    open fun setMedia(media: RudoMedia?) {
        if (media != null){
            viewModel.isPlaylistAvailable.value = true
            releasePlayer()
            viewModel.setMedia(media)
            initializePlayer()
        }else {
            viewModel.media.value = null
            releasePlayer()
        }
    }

    /**
     * Returns null when the config explicitly disables ads, when there is no ad info, or when
     * either id is missing or blank. A missing config value does not block ads, because null ==
     * false is false. For example, a blank formatId gives no placement, so the client-side IMA
     * loader is used instead.
     */
    private suspend fun buildPlacement(media: RudoMedia): SVSAdPlacement? {
        if (viewModel.getConfig().firstOrNull()?.ads == false) return  null
        return media.adInfo?.let { ad ->
            val pageId = ad.pageId?.takeIf{ it.isNotBlank() }?.toLong() ?: return@let null
            val formatId = ad.formatId?.takeIf { it.isNotBlank() }?.toLong() ?: return@let null
            Log.d(TAG, "PageId $pageId | FormatId $formatId")
            SVSAdPlacement(628746,pageId,formatId)
        }
    }

    fun updateNowPlaying(info: NowPlayingItem?){
        viewModel.updateNowPlaying(info)
    }

    /**
     * The background is made visible on every build and hidden again at the first rendered frame.
     * An image is loaded only when the URL is not blank.
     */
    private fun loadBackgroundImage(){
        imageviewBackground?.visibility = View.VISIBLE
        media?.image?.takeIf { it.isNotBlank() }?.let { image->
            imageviewBackground?.let {
                Picasso.get().load(image).fit().centerCrop().into(it)
            }
        }
    }

    /**
     * Builds a new popup from the current qualityList each time the player reaches READY, with
     * each item's id set to its list index.
     */
    private fun setUpQualityList(){
        val context = context ?: return
        val exoBitrateSelector = exoBitrateSelector ?: return
        qualityPopUp = PopupMenu(context, exoBitrateSelector)

        qualityList.forEachIndexed { index, pair ->
            qualityPopUp?.menu?.add(0,index,0,pair.first)
        }

        qualityPopUp?.setOnMenuItemClickListener { item ->
            val pair = qualityList[item.itemId]
            exoBitrateSelector.text = pair.first
            trackSelector?.apply {
                parameters = pair.second?.run {
                    // An override replaces any earlier video override and turns on tunneling. A
                    // null entry resets everything to DEFAULT, which also drops tunneling.
                    // Example: with [("Auto", null), ("720p", o)], item 1 applies o and item 0
                    // restores the defaults.
                    parameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).addOverride(this).setTunnelingEnabled(true).build()
                } ?: DefaultTrackSelector.Parameters.DEFAULT
            }
            true
        }
    }

    /**
     * Restores the server-side loader state, so the next loader built in initializePlayer resumes
     * from it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            savedInstanceState.getBundle("ads_loader_state")?.let {
                imaDaiAdsLoaderState = ImaServerSideAdInsertionMediaSource.AdsLoader.State.CREATOR.fromBundle(it)
            }
        }
    }

    companion object {
        const val TAG = "BasePlayerFragment"
    }


    /**
     * Waits seconds × 1000 ms (for example 5 → 5000 ms) and then reloads the player if it is still
     * loading. It always ends by scheduling a fresh 10-second check, so it keeps repeating until
     * releasePlayer cancels it.
     */
    private fun schedulePlayerTimeoutJob(
        seconds: Int = 10
    ){
        cancelPlayerTimeoutJob()
        playerTimeoutJob = lifecycleScope.launch {
            delay(seconds.times(1000L))
            try {
                Log.d(TAG, "Player timeout called")

                val isPlayingAD = player?.isPlayingAd == true
                val isLoading = viewModel.isPlayerLoading.value == true
                if (isLoading && isPlayingAD || isLoading){
                    if (isPlayingAD){
                        Log.d(TAG, "Invalid AD, removing VAST and reloading")
                        (viewModel.media.value as? RudoPlaylist)?.vast = ""
                    }
                    Log.d(TAG, "Reloading player")
                    reloadPlayer()
                }else {
                    Log.d(TAG, "Player timeout called but seems to be playing")
                }
                schedulePlayerTimeoutJob()
            }catch (th : Throwable){
                Log.d(TAG,"Reload player failed",th)
            }
        }
    }

    /**
     * The player is nulled so initializePlayer builds a new one; fromReload makes it play at once
     * even when an ad placement exists. The server-side loader is released and its state kept for
     * the next one, and the new player's ad manager is started again.
     */
    internal open fun reloadPlayer() {
        player?.release()
        player = null
        imaDaiAdsLoaderState = imaDaiAdsLoader?.release()
        adManagerStarted = false
        initializePlayer(fromReload = true)
    }


    private fun cancelPlayerTimeoutJob(){
        Log.d(TAG, "Player timeout cancelled")
        playerTimeoutJob?.cancel()
    }

    /**
     * Media is required, and asset-key media also needs a DAI token. The actual build runs in a
     * coroutine after the DPS id has been read.
     */
    open fun initializePlayer(fromReload: Boolean = false) {
        media ?: return
        Log.d(TAG, "initializePlayer")

        if (viewModel.getAssetKeyAvailable()){
            if (viewModel.imaDaiToken.value == null){
                return
            }
        }

        // A setup still waiting for the DPS id gives way to this one, and releasePlayer drops it,
        // so no player is built after a release.
        initializePlayerJob?.cancel()
        initializePlayerJob = lifecycleScope.launch {
            val dpsId = context?.let {
                repositoryDpsId.dpsId().firstOrNull()
            }

            context?.let { context ->
                if (this@BasePlayerFragment.player != null){
                    schedulePlayerTimeoutJob(5)
                    return@launch
                }
                loadBackgroundImage()

                // With no URL nothing is built, and only a 5-second timeout is scheduled.
                val mediaUrl = viewModel.media.value?.url ?: let{
                    schedulePlayerTimeoutJob(5)
                    return@launch
                }

                val player = SimpleExoPlayer.Builder(context).apply {
                    trackSelector?.let { setTrackSelector(it) }
                    setSeekBackIncrementMs(15000)
                    setSeekForwardIncrementMs(15000)
                }.build()

                // This is computed after the player is built, because buildPlacement suspends on
                // the config read.
                val adPlacement = viewModel.media.value?.let {
                    buildPlacement(it)
                }

                adPlacement?.let {
                    setupSmartAdServerManager(it)
                }

                playerView?.let { playerView ->
                    val assetKey = (viewModel.media.value as? RudoPlaylist)?.assetKey
                    // A new session id is made for each player build, and every request of that
                    // player carries it.
                    val sessionId = UUID.randomUUID()
                    // Before the preroll has played, an asset-key playlist goes through the else
                    // branch, where its URL and VAST are played. Ad completion or error then
                    // rebuilds it through this branch.
                    if (assetKey != null && didPlayImaDaiPreroll){
                        // Every request carries the DPS id, when there is one, and a per-player
                        // session id
                        val factory = ResolvingDataSource.Factory(
                            managerUserAgent.buildHeaders(),
                            ResolvingDataSource.Resolver { requestDataSpec: DataSpec -> requestDataSpec.withUri(requestDataSpec.uri.buildUpon().apply {
                                // Example: .../master.m3u8 becomes
                                // .../master.m3u8?dpssid=<id>&sid=<uuid>, and the dpssid part is
                                // left out when no DPS id was read.
                                dpsId?.let { appendQueryParameter("dpssid", it) }
                            }.appendQueryParameter("sid", "$sessionId").build()) })

                        val mediaSourceFactory = DefaultMediaSourceFactory(factory).apply {
                            val builder = ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(context, playerView)
                            imaDaiAdsLoaderState?.let { builder.setAdsLoaderState(it) }
                            // It is kept in the field so that releasePlayer and reloadPlayer can
                            // release it and keep its state.
                            val imaDaiAdsLoader = builder.build().also { this@BasePlayerFragment.imaDaiAdsLoader = it }
                            imaDaiAdsLoader.setPlayer(player)
                            setServerSideAdInsertionMediaSourceFactory(
                                ImaServerSideAdInsertionMediaSource.Factory(
                                    imaDaiAdsLoader,
                                    this
                                )
                            )
                        }
                        // The stream URI is built from the asset key, the current token and the
                        // HLS format rather than from the media URL.
                        val mediaItem = MediaItem.fromUri(ImaServerSideAdInsertionUriBuilder().apply {
                            setAssetKey(assetKey)
                            setAuthToken(viewModel.imaDaiToken.value?.authToken)
                            setFormat(C.TYPE_HLS)
                        }.build())
                        player.setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))

                    }else {
                        val mediaItemBuilder = MediaItem.Builder()
                            .setUri(mediaUrl)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)

                        // A VAST tag is attached only when it is not blank and parses as a Uri.
                        if (this@BasePlayerFragment.media is RudoPlaylist){
                            (this@BasePlayerFragment.media as? RudoPlaylist)?.vast
                                ?.takeIf { it.isNotBlank() }?.let { uri ->
                                    runCatching { Uri.parse(uri) }.getOrNull()?.let {
                                        mediaItemBuilder.setAdsConfiguration(
                                            MediaItem.AdsConfiguration.Builder(it).build()
                                        )
                                    }
                                }
                        }

                        val factory = managerUserAgent.buildHeaders()
                        val mediaSourceFactory = DefaultMediaSourceFactory(factory)
                        // The client-side IMA loader is used only when there is no SmartAdServer
                        // placement. Without an ads loader provider, ExoPlayer plays the item
                        // without its ads configuration.
                        if (adPlacement == null){
                            mediaSourceFactory.apply {
                                setAdsLoaderProvider { adsLoader }
                                setAdViewProvider(playerView)
                            }
                        }
                        player.setMediaSource(mediaSourceFactory.createMediaSource(mediaItemBuilder.build()))
                    }
                }

                (view as? ViewGroup)?.run {
                    // The plugin is created only when the fragment's root is a ViewGroup. Without
                    // it, the ad manager is never started on READY.
                    exoPlayerPlugin = SVSExoPlayerPlugin(player, playerView!!, this, viewModel.media.value is RudoPlaylist)
                }

                if (adPlacement == null){
                    adsLoader?.setPlayer(player)
                }

                // Example: with a placement and fromReload false, the player is prepared but
                // paused. A reload, or having no placement, makes it play at once.
                player.playWhenReady = adPlacement == null || fromReload
                player.prepare()
                player.addListener(this@BasePlayerFragment)
                playerView?.player = player
                viewModel.isPlayerLoading.value = true
                // The field is assigned only after the player is fully wired, so the check above
                // sees it only as a finished player.
                this@BasePlayerFragment.player = player
                schedulePlayerTimeoutJob(5)
            } ?: schedulePlayerTimeoutJob(5)
        }
    }

    /**
     * The pending build is cancelled first, so a coroutine still waiting for the DPS id cannot
     * install a player after this release. The preroll flag is cleared, so the next build starts
     * on the plain-URL path.
     */
    internal open fun releasePlayer() {
        initializePlayerJob?.cancel()
        releaseLoopPlayer()
        player?.release()
        player = null
        playerView?.player = null
        exoPlayerPlugin = null
        adManagerStarted = false
        adsLoader?.run {
            setPlayer(null)
            release()
        }
        imaDaiAdsLoaderState = imaDaiAdsLoader?.release()
        cancelPlayerTimeoutJob()
        didPlayImaDaiPreroll = false
    }

    /**
     * The loop view is hidden and detached along with its player, so the main player shows again.
     */
    private fun releaseLoopPlayer(){
        exoPlayerLoop?.release()
        exoPlayerLoop = null
        playerViewLoop?.apply {
            visibility = View.GONE
            player = null
        }
    }

    /**
     * On API 24 and later the player lives from onStart to onStop. Before that, onResume and
     * onPause play that role.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            initializePlayer()
        }
        adManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
        adManager?.onPause()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The client-side ads loader and the ad manager are released only here, when the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsLoader?.run {
            release()
        }
        adManager?.onDestroy()
    }

    /**
     * The state is marked as loading, so the 3-second timeout scheduled at the end reloads the
     * player. For playlists, the loop video starts once and keeps repeating until READY releases
     * it.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        viewModel.isPlayerLoading.value = true
        if (viewModel.getAssetKeyAvailable()) {
            viewModel.getImaDaiToken(true)
        }
        if (media is RudoPlaylist && exoPlayerLoop == null) {
            context?.let {
                playerViewLoop?.visibility = View.VISIBLE
                exoPlayerLoop = ExoPlayer.Builder(it).build().apply {
                    setMediaItem(
                        MediaItem.fromUri(
                            Uri.parse(pathLoopVideo)
                        )
                    )
                    repeatMode = Player.REPEAT_MODE_ONE
                    prepare()
                    play()
                    playerViewLoop?.player = this
                }
            }
        }
        schedulePlayerTimeoutJob(3)
    }

    /**
     * READY starts the ad manager once per player, provided the plugin exists. It also removes the
     * loop video, clears loading and rebuilds the quality menu. Buffering marks the player as
     * loading. Every state re-arms the 10-second timeout except READY, which leaves the current
     * one running.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d(TAG, "onPlaybackStateChanged $playbackState")
        super.onPlaybackStateChanged(playbackState)
        when(playbackState){
            Player.STATE_READY -> {
                if (!adManagerStarted){
                    exoPlayerPlugin?.also {
                        adManagerStarted = true
                        adManager?.start(it)
                    }
                }
                releaseLoopPlayer()
                viewModel.isPlayerLoading.value = false
                trackSelector?.generateQualityList()?.let {
                    qualityList = it
                    setUpQualityList()
                }
            }
            Player.STATE_BUFFERING -> {
                viewModel.isPlayerLoading.value = true
                schedulePlayerTimeoutJob()
            }
            else -> {
                schedulePlayerTimeoutJob()
            }
        }
    }

    /**
     * The background image stays visible until the player draws its first frame.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        imageviewBackground?.visibility = View.GONE
    }

    /**
     * Only ALL_ADS_COMPLETED counts as the preroll finishing. Other ad events are only logged.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        Log.d(TAG, "onAdEvent: $adEvent")
        if (adEvent.type == AdEvent.AdEventType.ALL_ADS_COMPLETED){
            didPlayPreroll()
        }
    }

    /**
     * An ad error also counts as the preroll finishing, so the stream still starts.
     */
    override fun onAdError(adEvent: AdErrorEvent) {
        Log.d(TAG, "onAdError: $adEvent")
        didPlayPreroll()
    }

    /**
     * The order matters: releasePlayer clears didPlayImaDaiPreroll, so the flag is set after it
     * and before initializePlayer picks the server-side path. Media without an asset key is left
     * as it is.
     */
    private fun didPlayPreroll(){
        if ((viewModel.media.value as? RudoPlaylist)?.assetKey != null){
            releasePlayer()
            didPlayImaDaiPreroll = true
            initializePlayer()
        }
    }
}
