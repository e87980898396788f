/*
 * Covers the special-event screen and the rules around it. openSpecial navigates the main screen
 * to navigation_special and takes the SpecialFragment from the nav host's child fragments.
 * player() and playingUri() then reach into its PortraitPlayerFragment to read what is streaming.
 * Tests poll with AppDriver.runUntil, drive the minute refresh by moving the main looper clock,
 * and count requests for the special's JSON in StandIn.log(). Plain unit checks cover
 * SpecialEvent.toRudoPlaylist and ChannelRule lookup, and closeScreens closes every activity after
 * each test so players and network callbacks don't carry over.
 */
package com.pelreto.rudoplaylist

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.RemoteAPI.ChannelRule
import com.pelreto.commons.api.findRule
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.api.special.network.SpecialEvent
import com.pelreto.rudoplaylist.playback.exo.PortraitPlayerFragment
import com.pelreto.rudoplaylist.ui.main.MainFragment
import com.pelreto.rudoplaylist.ui.special.SpecialFragment
import com.pelreto.rudoplaylist.ui.special.vm.toRudoPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpecialTest {
    /**
     * Matched as a substring of each logged request, which is why the scheme is left off.
     */
    private val especialJson = "www.13.cl/sites/default/files/tools/13go-especial.json"

    @After
    fun closeScreens() = AppDriver.closeAll()

    private fun openSpecial(): SpecialFragment {
        val main = AppDriver.launchMain()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_special)
        AppDriver.run(200)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // first() relies on the special fragment being the nav host's only child once navigation
        // has settled.
        return host.childFragmentManager.fragments.first() as SpecialFragment
    }

    private fun SpecialFragment.player() =
        childFragmentManager.findFragmentById(R.id.fragment_portrait_player) as PortraitPlayerFragment

    private fun SpecialFragment.playingUri() =
        player().player.playingUri()

    /**
     * The HLS url that toRudoPlaylist is expected to derive from a live key, for example
     * stream("especial-1") ending in /hls/especial-1/playlist.m3u8.
     */
    private fun stream(live: String) = "https://redirector.media.example/hls/$live/playlist.m3u8"

    @Test
    fun specialScreenShowsItsChannelsAndPlaysTheChosenOne() {
        val special = openSpecial()
        val grid = special.requireView().findViewById<RecyclerView>(R.id.recycler_special)!!
        assertTrue(AppDriver.runUntil { grid.adapter?.itemCount == 2 })
        // The first channel plays until another is chosen.
        assertTrue(AppDriver.runUntil { special.playingUri() == stream("especial-1") })
        // Lets the rows lay out before the second one is clicked.
        AppDriver.run(200)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(AppDriver.runUntil { special.playingUri() == stream("especial-2") })
    }

    @Test
    fun aChannelWithoutAPictureKeepsNoneOfTheChannelShownBefore() {
        val special = openSpecial()
        val grid = special.requireView().findViewById<RecyclerView>(R.id.recycler_special)!!
        assertTrue(AppDriver.runUntil { grid.adapter?.itemCount == 2 })
        AppDriver.run(200)
        // The holder at position 0 is kept so that the same item view can be bound again with
        // changed data.
        val holder = grid.findViewHolderForAdapterPosition(0) as SpecialFragment.HomeViewHolder
        val picture = holder.itemView.findViewById<ImageView>(R.id.imageview_home_channel)!!
        assertTrue(AppDriver.runUntil { picture.drawable != null })

        val adapter = grid.adapter as SpecialFragment.SpecialAdapter
        // copy(background_image = null) keeps every other field, so the missing picture is the
        // only difference.
        adapter.channels = adapter.channels!!.map { it.copy(background_image = null) }
        // The holder is bound again, as a recycled one would be.
        adapter.onBindViewHolder(holder, 0)
        AppDriver.run(300)
        // The drawable from the earlier bind must be cleared, not left showing on the rebound
        // view.
        assertNull(picture.drawable)
    }

    @Test
    fun theLiveVideoScreenFollowsTheNetworkWithOneCallbackUntilItCloses() {
        // The connectivity shadow records registered network callbacks, so its count tracks both
        // registration and release.
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val main = AppDriver.launchMain()
        AppDriver.run(200)
        // Counted after main is up, so only the callbacks added by the live video screen are
        // measured.
        val before = connectivity.networkCallbacks.size
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_live_video)
        AppDriver.run(200)
        val screen = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as MainFragment
        assertEquals(before + 1, connectivity.networkCallbacks.size)
        screen.viewModel.loadData()
        // A second loadData must not register another callback, so the count stays at before + 1.
        assertEquals(before + 1, connectivity.networkCallbacks.size)
        AppDriver.closeAll()
        // Closing every screen must release the callback, which brings the count back to the
        // earlier value.
        assertEquals(before, connectivity.networkCallbacks.size)
    }

    @Test
    fun theMinuteRefreshKeepsTheChosenChannelOrReplacesOneThatEnded() {
        val special = openSpecial()
        assertTrue(AppDriver.runUntil { special.playingUri() == stream("especial-1") })
        // Moves the clock one minute forward, waits until the special's JSON has been requested
        // once more, then lets the new list apply.
        fun refresh() {
            val served = StandIn.log().count { especialJson in it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            assertTrue(AppDriver.runUntil { StandIn.log().count { especialJson in it } > served })
            AppDriver.run(300)
        }
        // The second active playlist is picked so that keeping it can be told apart from falling
        // back to the first.
        val chosen = special.viewModel.activePlaylists.value!![1]
        special.viewModel.playlist.value = chosen
        refresh()
        assertEquals(true, special.viewModel.isSpecialPlaylistAvailable.value)
        // assertSame requires the refresh to keep the very same instance, not an equal copy.
        assertSame(chosen, special.viewModel.playlist.value)

        // A channel that the special no longer lists is marked unavailable, and the first one left
        // is chosen and handed to the player.
        val ended = SpecialEvent("Debate", null, 3, "especial-debate", null, null, null).toRudoPlaylist()
        // Set directly, as if the user had chosen it before the special dropped it.
        special.viewModel.playlist.value = ended
        refresh()
        assertEquals("especial-1", special.viewModel.playlist.value?.key_live)
        // The replacement must also reach the player's own view model, not only the screen's.
        assertEquals("especial-1", (special.player().viewModel.media.value as RudoPlaylist).key_live)
    }

    @Test
    fun specialEventBecomesALivePlaylistOfItsLiveKey() {
        // Only the name, order, live key, image and colour are read by the asserts below; the
        // second and fifth fields are not checked.
        val event = SpecialEvent("Señal principal", "Cobertura", 1, "especial-1", "", "https://www.13.cl/img/especial-1.png", "#1565C0")
        val playlist = event.toRudoPlaylist()
        assertEquals(stream("especial-1"), playlist.m3u8)
        // The ad url is derived from key_live as well.
        assertEquals("https://video.example/ads/vmap/live/especial-1", playlist.vast)
        assertEquals("especial-1", playlist.key_live)
        assertEquals(listOf("Señal principal", "#1565C0", "https://www.13.cl/img/especial-1.png", 1),
            listOf(playlist.name_live, playlist.color, playlist.background_image, playlist.order))
    }

    @Test
    fun blockingRuleHoldsFromCloseToOpenOnItsNetwork() {
        // Both bounds count as inside the rule: 100 and 200 match on its network, while 201 does
        // not.
        val wifiOnly = ChannelRule("100", "200", "Sólo por datos", null, "wifi")
        val everywhere = ChannelRule("300", "400", "Derechos", null, "all")
        val rules = listOf(wifiOnly, everywhere)
        assertEquals(wifiOnly, rules.findRule(100, "wifi"))
        assertEquals(wifiOnly, rules.findRule(200, "wifi"))
        // 150 lies inside the range, but on "data" the wifi-only rule does not apply.
        assertNull(rules.findRule(150, "data"))
        assertNull(rules.findRule(201, "wifi"))
        // A null network still matches a rule whose network is "all".
        assertEquals(everywhere, rules.findRule(350, null))
        // A rule missing its first bound never matches, even for a value below its second bound.
        assertNull(listOf(ChannelRule(null, "200", null, null, "all")).findRule(150, "wifi"))
    }
}
