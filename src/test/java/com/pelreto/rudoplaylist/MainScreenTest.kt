/*
 * Drives MainActivity through AppDriver and checks what the main screen shows and where its taps
 * lead: the channel grid and its pictures, the banner pager, the three ad slots, the interstitial
 * and Cast paths for a channel tap, the reloads of the channel list, the retry button and the Up
 * arrow. Each test opens the main screen with launchMain, which starts AppDriver again whenever
 * Robolectric has made a new application, so every test begins with an empty activity stack. The
 * tests then run the main looper in real time with runUntil or run until network answers and
 * images arrive. Request counts come from StandIn's log, so tests compare a count taken before an
 * action with one taken after it.
 */
package com.pelreto.rudoplaylist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.ui.legacychannels.LegacyChannelsFragment
import com.pelreto.rudoplaylist.ui.legacychannels.banners.BannerFragment
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The navigation host's child fragment manager holds the fragment of the current destination;
     * first() throws if the host has none yet, as it does before the graph is set.
     */
    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

    private fun MainActivity.grid(): RecyclerView = findViewById(R.id.recyclerview_playlist)!!

    /**
     * Waits up to runUntil's default 10 s for the adapter to hold at least one channel, failing
     * the test if it never does, and returns the grid so callers can chain on it.
     */
    private fun MainActivity.awaitChannels(): RecyclerView =
        grid().also { grid -> assertTrue(AppDriver.runUntil { (grid.adapter?.itemCount ?: 0) > 0 }) }

    /**
     * Counts every log entry that contains path anywhere, so an entry with a query string or
     * headers after the path still counts.
     */
    private fun requests(path: String) = StandIn.log().count { path in it }

    @Test
    fun channelGridShowsTheActiveChannelsOfThePlaylist() {
        val grid = AppDriver.launchMain().awaitChannels()
        // The extra 300 ms lets the RecyclerView lay out its rows; childCount counts only attached
        // rows, not adapter items.
        AppDriver.run(300)
        // Titles are read from the attached rows in layout order, which is adapter order from the
        // top.
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.textview_playlist_title)!!.text.toString() }
        // The third channel of playlist.json is inactive.
        assertEquals(listOf("Latina", "Latina Noticias"), titles)
        // The first row's subtitle names the programme on air, taken from the channel's active
        // item.
        val subtitle = grid.getChildAt(0).findViewById<TextView>(R.id.textview_playlist_subtitle)!!.text
        assertEquals("Estás viendo: Noticiero central", subtitle)
        // While an ad plays, the channel's name shows instead of the programme.
        assertEquals("Latina Noticias", grid.getChildAt(1).findViewById<TextView>(R.id.textview_playlist_subtitle)!!.text)
    }

    @Test
    fun resumeRefreshesDpsIdAndSpecial() {
        val main = AppDriver.launchMain()
        // The special is loaded after the resume, so the test waits for the view model to publish
        // it before reading its title.
        assertTrue(AppDriver.runUntil { main.viewModel.special.value != null })
        assertEquals("Especial Elecciones", main.viewModel.special.value?.info?.title)
        // firstOrNull blocks the test thread for the first value the repository's flow emits; a
        // non-null value means the DPS id was synced on resume.
        val dpsId = runBlocking { main.repositoryDpsId.dpsId().firstOrNull() }
        assertNotNull(dpsId)
    }

    @Test
    fun aChannelWithoutPicturesKeepsNoneOfTheChannelShownBefore() {
        val grid = AppDriver.launchMain().awaitChannels()
        // Position 0 holds the first active channel; the cast holds only while the grid uses the
        // fragment's HomeAdapter and HomeViewHolder.
        val holder = grid.findViewHolderForAdapterPosition(0) as LegacyChannelsFragment.HomeViewHolder
        val pictures = listOf(R.id.imageview_home_channel_logo, R.id.imageview_home_channel).map { holder.itemView.findViewById<ImageView>(it)!! }
        // Both pictures load asynchronously; waiting until each has a drawable proves the first
        // channel's pictures were shown before the change below.
        assertTrue(AppDriver.runUntil { pictures.all { it.drawable != null } })

        val adapter = grid.adapter as LegacyChannelsFragment.HomeAdapter
        // Only the first channel changes: it gets no logo, an empty background image and no active
        // item data, while every other entry is kept as it was.
        adapter.channels = adapter.channels!!.mapIndexed { i, channel ->
            if (i == 0) channel.copy(logo = null, background_image = "", active_item_data = null) else channel
        }
        // The holder is bound again, as a recycled one would be.
        adapter.onBindViewHolder(holder, 0)
        AppDriver.run(300)
        // One entry per ImageView in the order of pictures: after the second bind neither view may
        // keep the drawable of the first bind.
        assertEquals(listOf(null, null), pictures.map { it.drawable })
    }

    @Test
    fun bannerPagerShowsTheBannersAndAPageOpensItsLink() {
        val main = AppDriver.launchMain()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager_banners)!!
        // The pager is filled from the banner list once it arrives; two pages are expected.
        assertTrue(AppDriver.runUntil { pager.adapter?.itemCount == 2 })
        AppDriver.run(300)
        // The banner pages are found among the child fragments of the current destination's
        // fragment, where the pager's adapter adds them.
        val page = main.screen().childFragmentManager.fragments.filterIsInstance<BannerFragment>().first()
        page.requireView().performClick()
        // 500 ms lets the navigation run and the web page screen create its WebView.
        AppDriver.run(500)

        assertEquals(R.id.navigation_banner_webview_detail, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        val webView = main.findViewById<WebView>(R.id.webview)!!
        // The WebView's shadow records the last URL passed to loadUrl, which must be the tapped
        // banner's link.
        assertEquals("https://cdn.streaming.example/pages/agenda.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun threeAdBannersLoadIntoTheirSlots() {
        val main = AppDriver.launchMain()
        // Each slot container holds its AdManagerAdView as its first child; the unit ids are read
        // top, middle, bottom.
        val units = listOf(R.id.view_top_banner_container, R.id.view_middle_banner_container, R.id.view_bottom_banner_container)
            .map { (main.findViewById<android.view.ViewGroup>(it)!!.getChildAt(0) as AdManagerAdView).adUnitId }
        assertEquals(listOf(R.string.live_top, R.string.live_middle, R.string.live_bottom).map(main::getString), units)
    }

    @Test
    fun channelTapGoesThroughTheInterstitialToThePlayer() {
        val main = AppDriver.launchMain()
        val grid = main.awaitChannels()
        AppDriver.run(300)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // nextStartedActivity only returns the intent the tap started; the interstitial is not
        // created until launch is called with it.
        val itt = AppDriver.nextStartedActivity()!!
        assertEquals(OneTimeITTActivity::class.java.name, itt.component?.className)
        // launch pauses and stops the main screen before it creates the interstitial on top.
        val interstitial = AppDriver.launch(itt).get()
        // The stand-in ad SDK serves no interstitial, so the activity hands the channel back at once.
        assertTrue(AppDriver.runUntil { interstitial.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(interstitial).resultCode)

        // While waiting, AppDriver's closeFinished removes the finished interstitial and hands its
        // result to the main screen, which then starts the player.
        val playback = AppDriver.nextStartedActivity()!!
        assertEquals(PlaybackActivity::class.java.name, playback.component?.className)
        assertEquals("live", playback.action)
        // The chosen channel travels as JSON in the "playlist" extra; Gson reads it back to check
        // which channel was tapped.
        val channel = Gson().fromJson(playback.getStringExtra("playlist"), RudoPlaylist::class.java)
        assertEquals("latina", channel.key_live)
    }

    @Test
    fun channelTapWhileCastingSendsTheChannelToTheCastDevice() {
        val main = AppDriver.launchMain()
        val grid = main.awaitChannels()
        AppDriver.run(300)
        // With activeCastSession set, a tap on the second row must store the channel in
        // rudoMediaManager.media and start no activity.
        main.rudoMediaManager.activeCastSession = true
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.run(300)

        assertEquals("latina-noticias", (main.rudoMediaManager.media as RudoPlaylist).key_live)
        // The application's shadow returns null when no activity was started since it was last
        // read.
        assertEquals(null, shadowOf(main.application).nextStartedActivity)
    }

    @Test
    fun channelsReloadOnResumeAndEveryMinute() {
        // Launches by class name so the controller is kept to drive pause and resume by hand.
        val controller = AppDriver.launch(Intent().setClassName("com.applicaster.pe.frecuencia", MainActivity::class.java.name))
        (controller.get() as MainActivity).awaitChannels()
        val first = requests("/static/playlist.json")

        // Pausing and resuming runs onResume again, which must request the playlist once more.
        controller.pause().resume()
        assertTrue(AppDriver.runUntil { requests("/static/playlist.json") > first })

        val second = requests("/static/playlist.json")
        // idleFor moves the main looper's clock 61 s at once, past one minute, so the timed reload
        // runs without waiting that long; runUntil then lets its request arrive.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(AppDriver.runUntil { requests("/static/playlist.json") > second })
    }

    @Test
    fun backFromABannerPageReloadsTheChannelsOnce() {
        val main = AppDriver.launchMain()
        main.awaitChannels()
        val nav = main.findNavController(R.id.nav_host_fragment)
        // Opens the banner web page with a url argument, as a banner tap would.
        nav.navigate(R.id.navigation_banner_webview_detail, androidx.core.os.bundleOf("url" to "https://cdn.streaming.example/pages/agenda.html"))
        AppDriver.run(500)
        val before = requests("/static/playlist.json")
        nav.popBackStack()
        assertTrue(AppDriver.runUntil { requests("/static/playlist.json") > before })
        // A further second of running must bring no second request, so the count ends exactly one
        // above the count taken before going back.
        AppDriver.run(1000)
        assertEquals(before + 1, requests("/static/playlist.json"))
    }

    @Test
    fun failedLoadShowsRetryAndRetryLoadsAgain() {
        // With StandIn stopped every request fails, so the first load errors; the finally block
        // restarts it even when an assertion fails, so the retry below and later tests find it
        // serving again.
        StandIn.stop()
        val main = try {
            AppDriver.launchMain().also { main ->
                val retry = main.findViewById<View>(R.id.button_retry_playlists)!!
                assertTrue(AppDriver.runUntil { retry.visibility == View.VISIBLE })
                // A grid without an adapter counts as zero channels.
                assertEquals(0, main.grid().adapter?.itemCount ?: 0)
            }
        } finally {
            StandIn.start()
        }
        main.findViewById<View>(R.id.button_retry_playlists)!!.performClick()
        main.awaitChannels()
        // Once the retry has loaded the channels, the retry button is hidden again.
        assertEquals(View.GONE, main.findViewById<View>(R.id.button_retry_playlists)!!.visibility)
    }

    @Test
    fun upShowsOnlyOffTheTwoRootTabs() {
        val main = AppDriver.launchMain()
        val nav = main.findNavController(R.id.nav_host_fragment)
        // `and` binds tighter than `!=` here, so this tests the DISPLAY_HOME_AS_UP bit of the
        // action bar's display options.
        fun upShown() = main.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0

        assertFalse(upShown())
        // The VOD tab is the second root tab; like the first, it shows no Up arrow.
        main.findViewById<View>(R.id.navigation_vod)!!.performClick()
        AppDriver.run(300)
        assertEquals(R.id.navigation_vod, nav.currentDestination?.id)
        assertFalse(upShown())

        nav.navigate(R.id.navigation_banner_webview_detail, androidx.core.os.bundleOf("url" to "https://cdn.streaming.example/pages/agenda.html"))
        AppDriver.run(300)
        assertTrue(upShown())
        // Up acts as Back.
        main.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        AppDriver.run(300)
        assertEquals(R.id.navigation_vod, nav.currentDestination?.id)
    }
}
