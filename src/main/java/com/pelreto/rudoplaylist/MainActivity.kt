/*
 * Main screen activity that binds the bottom navigation bar to the navigation host, shows a
 * compact player bar for the current radio, and drives playback through a media controller
 * obtained by connecting a MediaBrowserCompat to DPSRadioPlayerService. Player state arrives as
 * EventBus events written into the view model's playerInfo, whose observer redraws the compact
 * player; the toggle button reads the same state to choose play or pause. onStart registers on
 * EventBus and connects the browser, and onStop undoes both. The top-level flags LATINA and C13GO
 * decide which setup branches onCreate runs, and the extensions at the end load banner ads, fetch
 * the current navigation fragment and hide the system bars.
 */
package com.pelreto.rudoplaylist

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionManager
import com.pelreto.commons.api.RemoteAPI
import com.pelreto.commons.radio.DPSRadioPlayerInfo
import com.pelreto.commons.radio.DPSRadioPlayerService
import com.pelreto.commons.radio.DPSRadioPlayerState
import com.pelreto.commons.radio.LocalRadio
import com.pelreto.commons.radio.description
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import com.pelreto.rudoplaylist.databinding.MainActivityBinding
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), SafeMediaController {

    companion object {
        const val TAG = "MainActivity"
        const val EXTRA_NOTIFICATION_URL = "url"
    }

    /**
     * Set in onCreate; observers and updateCompactPlayer check it for null instead of assuming it
     * exists.
     */
    private var binding: MainActivityBinding? = null
    private var adView: AdManagerAdView? = null
    /**
     * Scoped to this activity; playerInfo is written by onRadioPlayerInfoUpdate and read by both
     * the toggle button and the compact player observer.
     */
    val viewModel: MainActivityViewModel by viewModels()
    /**
     * Holds the Picasso target of the latest icon load; each call to loadSpecialIcon replaces it.
     */
    var loadSpecialIconTarget: Target? = null

    @Inject
    lateinit var repositoryDpsId: DpsIdRepository

    @Inject
    lateinit var rudoMediaManager: RudoMediaManager

    /**
     * Built on first access, normally in onStart; ConnectionCallback runs once the service
     * connection is established.
     */
    override val mediaBrowser: MediaBrowserCompat? by lazy {
        MediaBrowserCompat(
            this,
            ComponentName(this, DPSRadioPlayerService::class.java),
            ConnectionCallback(),
            null // optional Bundle
        )
    }

    /**
     * A new controller is built on every read and is null until the browser is connected, so
     * callers do nothing before the connection or after onStop disconnects.
     */
    override val safeMediaController: MediaControllerCompat?
        get() = mediaBrowser
            ?.takeIf { it.isConnected }
            ?.sessionToken
            ?.let {
                MediaControllerCompat(this, it)
            }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // C13GO is declared false below, so this and the other C13GO branch do not run as the
        // flags stand.
        if (C13GO) {
            setTheme(R.style.Theme_RudoPlaylist)
        }
        // The theme has to be set before super.onCreate and inflation, or the inflated views keep
        // the manifest theme.
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)

        val view = binding!!.root
        setContentView(view)

        val navView: BottomNavigationView = binding!!.navView
        // The navigation host lives in the inflated layout, so this lookup must come after
        // setContentView.
        val navController = findNavController(R.id.nav_host_fragment)
        navView.setupWithNavController(navController)
        // COLORS
        navView.itemTextColor = ColorStateList.valueOf(Color.WHITE)
        // PLAYING pauses; paused, idle, interrupted, failed and ended all call play, so the reload
        // icon shown for the error states restarts playback. Any other state, such as LOADING,
        // does nothing.
        binding!!.buttonPlayerTogglePlayback.setOnClickListener {
            val state = viewModel.playerInfo.value?.state
            val mediaController = safeMediaController ?: return@setOnClickListener
            when(state) {
                DPSRadioPlayerState.PLAYING -> mediaController.transportControls.pause()
                DPSRadioPlayerState.PAUSED,
                DPSRadioPlayerState.IDLE,
                DPSRadioPlayerState.NETWORK_INTERRUPTED,
                DPSRadioPlayerState.FAILED,
                DPSRadioPlayerState.ENDED -> mediaController.transportControls.play()
                else -> print("Not handled")
            }
        }

        // Hilt ViewModel observers
        viewModel.playerInfo.observe(
            this
        ) { playerInfo: DPSRadioPlayerInfo ->
            updateCompactPlayer(playerInfo.localRadio, playerInfo.state)
        }
        if (C13GO) {
            viewModel.special.observe(
                this
            ) { response: SpecialResponse? ->
                if (response == null || binding == null) {
                    return@observe
                }
                val view = binding!!.navView
                // The menu is cleared and re-inflated below, which drops the checked item, so the
                // selected id is saved here and re-checked afterwards.
                val activeState = view.selectedItemId

                view.menu.clear()
                val info = response.info
                // Only published == true picks the special menu; false or a missing info both fall
                // back to the plain menu.
                view.inflateMenu(if (info?.published == true) R.menu.bottom_nav_special_menu else R.menu.bottom_nav_menu)
                try {
                    val item : MenuItem? = view.menu.findItem(activeState)
                    item?.isChecked = true

                    // Ends pending transitions on the rebuilt menu view; any exception here is
                    // only logged so the menu update continues.
                    val menuView = view.getChildAt(0) as? NavigationBarMenuView
                    menuView?.let { TransitionManager.endTransitions(it) }
                } catch (e: Exception) {
                    Log.d(TAG, "TransitionManager failed", e)
                }

                // If the inflated menu has no special item, findItem returns null and the title
                // and icon step is skipped.
                val item = view.menu.findItem(R.id.navigation_special)
                item?.let {
                    it.title = info?.title
                    // DST keeps the icon's own pixels and ignores the tint, so a downloaded
                    // coloured icon is not recoloured by the bar's tint.
                    MenuItemCompat.setIconTintMode(it, PorterDuff.Mode.DST)
                    loadSpecialIcon(response, item)
                }

                // Leave the special screen once it is no longer published
                if (info?.published != true) {
                    // If the user is on the special screen when it stops being published, they are
                    // moved to the live video destination.
                    val navController = findNavController(R.id.nav_host_fragment)
                    val destination = navController.currentDestination
                    if (destination?.id == R.id.navigation_special) {
                        navController.navigate(R.id.navigation_live_video)
                    }
                }
            }

            try {
                // The token arrives asynchronously; a failed task or a null result exits silently,
                // and a success registers the token in lifecycleScope, so the call is cancelled if
                // the activity is destroyed.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task: Task<String> ->
                    if (!task.isSuccessful()) {
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.getResult() ?: return@OnCompleteListener
                    Log.d(TAG, "FCM registration token received")

                    lifecycleScope.launch {
                        RemoteAPI.shared.registerFIRToken(token)
                    }

                })
            } catch (e: Exception) {
                Log.e(TAG, "Firebase token not available", e)
            }

            // Handles a notification URL on first launch; later intents to this instance go
            // through onNewIntent.
            val detailUrl = intent?.extras?.getString(EXTRA_NOTIFICATION_URL)
            if (detailUrl != null) {
                navigateToDetailUrlActivity(detailUrl)
            }
        }


        lifecycleScope.launch {
            // The block starts on every resume and is cancelled on pause, so the special info and
            // the id sync refresh each time the screen returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getSpecial()
                repositoryDpsId.syncId()
            }
        }

        if (LATINA) {
            binding?.let { binding ->
                binding.root.findViewById<MediaRouteButton>(R.id.media_route_button)?.also { button ->
                    button.setRemoteIndicatorDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_cast, null))
                    // The Cast framework wires the button to its route chooser; the drawable set
                    // above replaces the default remote indicator.
                    setupMediaRouteButton(button)
                }
                setSupportActionBar(binding.toolbar)
                supportActionBar?.apply {
                    setHomeAsUpIndicator(R.drawable.ic_chevron_left)
                    setDisplayShowTitleEnabled(false)
                }

                // The up arrow shows on every destination except the two root screens, the legacy
                // channels and VOD.
                findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ ->
                    val isNotRootScreen = !(destination.id == R.id.navigation_legacy_channels || destination.id == R.id.navigation_vod)
                    supportActionBar?.setDisplayHomeAsUpEnabled(isNotRootScreen)
                }
                // This colour list replaces the plain white text colour set earlier in onCreate.
                ContextCompat.getColorStateList(this, R.color.bottom_navigation_icon_tint)?.also { colorStateList ->
                    binding.navView.itemIconTintList = colorStateList
                    binding.navView.itemTextColor = colorStateList
                }
            }
        }
    }

    /**
     * A null or blank icon URL starts no load, and the menu keeps the icon it was inflated with.
     */
    fun loadSpecialIcon(special: SpecialResponse, menuItem: MenuItem) {
        special.info?.icon?.takeIf { it.isNotBlank() }?.let {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (bitmap != null) {
                        // Only a non-null bitmap replaces the icon; on failure the inflated icon
                        // stays.
                        menuItem.icon = BitmapDrawable(resources, bitmap)
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Handle the failure
                    Log.e(TAG, "onBitmapFailed", e)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            // Keep a strong reference so Picasso doesn't drop the target
            loadSpecialIconTarget = target

            Picasso.get().load(it).into(target)
        }
    }

    /**
     * Passing the activity lets the Cast framework show its route dialog over this screen.
     */
    fun setupMediaRouteButton(button: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(this, button)
    }

    /**
     * Hides the whole bar when no radio is set. For LOADING the icon resource is null, so the
     * button turns INVISIBLE (keeping its space) and the progress bar shows; for FAILED the reload
     * icon shows and the progress bar is GONE.
     */
    private fun updateCompactPlayer(localRadio: LocalRadio?, state: DPSRadioPlayerState) {
        val binding = binding ?: return
        if (localRadio != null) {
            binding.compactPlayer.visibility = View.VISIBLE
            binding.textviewPlayerTitle.text = localRadio.name
            binding.textviewPlayerSubtitle.setText(state.description)
            val imageResource: Int? = when (state) {
                DPSRadioPlayerState.PLAYING -> R.drawable.infiny_playback_pause
                DPSRadioPlayerState.PAUSED, DPSRadioPlayerState.IDLE -> R.drawable.infiny_playback_play
                DPSRadioPlayerState.NETWORK_INTERRUPTED, DPSRadioPlayerState.FAILED, DPSRadioPlayerState.ENDED -> R.drawable.infiny_playback_reload
                else -> null
            }
            binding.buttonPlayerTogglePlayback?.let {
                if (imageResource != null) {
                    it.visibility = View.VISIBLE
                    it.setImageResource(imageResource)
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
            binding.progressbarPlayer.visibility = if (state == DPSRadioPlayerState.LOADING) View.VISIBLE else View.GONE
            // The cover loads only for a non-blank URL; otherwise the previous image stays in the
            // view.
            localRadio.image?.takeIf { it.isNotBlank() }?.let {
                Picasso.get().load(it)
                    .fit().centerCrop()
                    .into(binding.imageviewPlayerCover)
            }
        } else {
            binding.compactPlayer.visibility = View.GONE
        }
    }

    /**
     * Delivery on the main thread is needed because LiveData.value may only be set from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadioPlayerInfoUpdate(newState: DPSRadioPlayerInfo) {
        viewModel.playerInfo.value = newState
    }

    /**
     * Registration is paired with onStop, and connect is skipped when the browser is already
     * connected.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        mediaBrowser?.let { if (!it.isConnected) it.connect() }
    }

    override fun onStop() {
        // After disconnect, safeMediaController returns null until the next onStart connects
        // again.
        EventBus.getDefault().unregister(this)
        mediaBrowser?.disconnect()
        super.onStop()
    }

    /**
     * Same URL handling as in onCreate, but it runs whatever the value of C13GO.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val detailUrl = intent?.extras?.getString(EXTRA_NOTIFICATION_URL)
        if (detailUrl != null) {
            navigateToDetailUrlActivity(detailUrl)
        }
    }

    private fun navigateToDetailUrlActivity(url: String) {
        // A blank URL opens nothing.
        if (url.isBlank()) return
        val intent = Intent(this, NewsDetailActivity::class.java)
        intent.putExtra(NewsDetailActivity.EXTRA_DETAIL_URL, url)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // rudoMediaManager listens for Cast sessions only while resumed; with no Cast context
        // nothing is added.
        rudoMediaManager.castContext?.sessionManager?.addSessionManagerListener(
            rudoMediaManager, CastSession::class.java
        )
    }

    override fun onPause() {
        super.onPause()
        rudoMediaManager.castContext?.sessionManager?.removeSessionManagerListener(
            rudoMediaManager, CastSession::class.java
        )
    }

    /**
     * The toolbar's up arrow goes through the back dispatcher so it behaves like the back button;
     * the result of super is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On connect, the service is asked to restore its state, the controller is attached to the
     * activity, and the root is subscribed, which triggers SubscriptionCallback.
     */
    inner class ConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val mediaBrowser = mediaBrowser
            if (mediaBrowser == null || mediaBrowser.sessionToken == null) return
            val mediaController = safeMediaController ?: return
            // Ask the player service to restore its previous state
            mediaController.sendCommand(DPSRadioPlayerService.ACTION_RESTORE_STATE, null, null)
            MediaControllerCompat.setMediaController(this@MainActivity, mediaController)
            mediaBrowser.subscribe(mediaBrowser.root, SubscriptionCallback())
        }
    }

    inner class SubscriptionCallback : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String, children: List<MediaBrowserCompat.MediaItem>
        ) {
            // Pause local playback while a Cast session is active
            val castContext = runCatching {
                CastContext.getSharedInstance(this@MainActivity)
            }.getOrNull()

            val sessionManager = castContext?.sessionManager ?: return
            val currentCastSession = sessionManager.currentCastSession ?: return

            if (currentCastSession.isConnected || currentCastSession.isConnecting) {
                safeMediaController?.transportControls?.pause()
            }
        }
    }

}

/**
 * LATINA is true and C13GO false, which chooses which onCreate branches run.
 */
val LATINA  = true
val C13GO  = false

/**
 * Destroys and removes the previous banner, builds a BANNER view from the passed context with the
 * unit id from the receiver's string resource, fills the container and starts a load. The caller
 * must keep the returned view and pass it in on the next call, or the old banner stays in the
 * container.
 */
fun Context.loadBanner(adView: AdManagerAdView?, context: Context, container: ViewGroup?, @StringRes id:Int):AdManagerAdView{
    adView?.destroy()
    if (adView!=null && container != null){
        container.removeView(adView)
    }
    val adManagerAdView = AdManagerAdView(context)
    adManagerAdView.adSize = AdSize.BANNER
    adManagerAdView.adUnitId = getString(id)

    val newAdView = adManagerAdView.also {
        it.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
    container?.addView(newAdView)
    adManagerAdView.loadAd(AdManagerAdRequest.Builder().build())

    return newAdView
}
/**
 * Returns the first child fragment of the primary navigation fragment, or null when there is none
 * or it is not a T.
 */
inline fun <reified T : Fragment> FragmentActivity.castPrimaryNavigationFragment() =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? T

/**
 * Hides the status and navigation bars for full-screen content. A swipe shows them for a moment.
 * Called as enterImmersiveMode() or enterImmersiveMode(activity); both act on one activity.
 */
fun Activity.enterImmersiveMode(activity: Activity = this) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
