/*
 * Drives the live radio flow end to end. openRadios launches the main screen, waits for its
 * MediaController, navigates to the radio list and only then registers this test on EventBus, so
 * the recorded states start with the first tap. The tests then tap a row or use the transport
 * controls and poll viewModel.playerInfo with AppDriver.runUntil. They check the compact player,
 * the notification, LocalRepo.shared and the requests listed by StandIn.log(). LocalRepo.shared
 * and the default EventBus outlive a single test, so stopListening clears both after each one.
 */
package com.pelreto.rudoplaylist

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pelreto.commons.api.LocalRepo
import com.pelreto.commons.radio.DPSRadioPlayerInfo
import com.pelreto.commons.radio.DPSRadioPlayerState
import com.pelreto.commons.radio.LocalRadio
import com.pelreto.commons.radio.description
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    /**
     * Filled by onRadioPlayerInfoUpdate with every state posted, repeats included, which is why
     * the check below uses distinct().
     */
    private val states = mutableListOf<DPSRadioPlayerState>()

    /** Listens on EventBus as the app's subscribers do. */
    @Subscribe
    fun onRadioPlayerInfoUpdate(info: DPSRadioPlayerInfo) {
        states += info.state
    }

    @After
    fun stopListening() {
        // The default bus is process-wide, so a registration left in place would keep delivering
        // the next test's states to this instance.
        EventBus.getDefault().unregister(this)
        // radios and selectedRadio live on a shared singleton;
        // aStreamThatNeverStartsIsReloadedAndThenGivenUp replaces radios, and later tests would
        // otherwise see its one-entry list.
        LocalRepo.shared.radios = null
        LocalRepo.shared.selectedRadio = null
    }

    private fun openRadios(): MainActivity {
        val main = AppDriver.launchMain()
        // The main screen's browser connects to the radio service and registers its controller.
        assertTrue(AppDriver.runUntil { main.mediaController != null })
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_live_radio)
        // Fixed 300 ms runs let the fragment and adapter settle after navigation, before the list
        // is polled and before rows are clicked.
        AppDriver.run(300)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view_live_tv)!!
        // The list is filled from the backend; tests use positions 0 and 1, so exactly two rows
        // are awaited.
        assertTrue(AppDriver.runUntil { list.adapter?.itemCount == 2 })
        AppDriver.run(300)
        EventBus.getDefault().register(this)
        return main
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
     * turns that into a test failure.
     */
    private fun MainActivity.tapRadio(position: Int) =
        findViewById<RecyclerView>(R.id.recycler_view_live_tv)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Reads the activity's view model rather than the service, so it reflects what the UI has
     * actually received.
     */
    private fun MainActivity.state() = viewModel.playerInfo.value?.state

    @Test
    fun radioPickedInTheListPlaysInTheServiceAndShowsInTheCompactPlayerAndNotification() {
        val main = openRadios()
        main.tapRadio(0)
        // Up to 15 000 ms is allowed for the stream to load and reach PLAYING.
        assertTrue(AppDriver.runUntil(15_000) { main.state() == DPSRadioPlayerState.PLAYING })
        // distinct().take(2) ignores repeated posts of the same state and checks only the order of
        // the first two different states.
        assertEquals(listOf(DPSRadioPlayerState.LOADING, DPSRadioPlayerState.PLAYING), states.distinct().take(2))
        // The application hears the same states: it passes PLAYING to comScore and logs LOADING.
        assertTrue(ShadowLog.getLogsForTag(RudoPlaylistApplication.TAG).any { it.msg == "DPSRadioPlayerInfo state not handled" })
        // The request log confirms that the player really fetched the first radio's playlist.
        assertTrue(StandIn.log().any { "cdn.video-platform.example/radio/latina/playlist.m3u8" in it })
        assertEquals("Latina Radio", LocalRepo.shared.selectedRadio?.name)

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.compact_player)!!.visibility)
        assertEquals("Latina Radio", main.findViewById<TextView>(R.id.textview_player_title)!!.text)
        assertEquals("Al aire", main.findViewById<TextView>(R.id.textview_player_subtitle)!!.text)

        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val notification = notifications.single()
        assertEquals("Latina Radio", notification.extras.getString("android.title"))
        assertEquals("Al aire", notification.extras.getString("android.text"))
        assertEquals(2, notification.actions.size)
    }

    @Test
    fun compactPlayerPausesAndPlaysTheRadio() {
        val main = openRadios()
        main.tapRadio(1)
        assertTrue(AppDriver.runUntil(15_000) { main.state() == DPSRadioPlayerState.PLAYING })
        val toggle = main.findViewById<View>(R.id.button_player_toggle_playback)!!

        toggle.performClick()
        assertTrue(AppDriver.runUntil { main.state() == DPSRadioPlayerState.PAUSED })
        assertEquals("Pausado", main.findViewById<TextView>(R.id.textview_player_subtitle)!!.text)

        toggle.performClick()
        assertTrue(AppDriver.runUntil(15_000) { main.state() == DPSRadioPlayerState.PLAYING })
        assertEquals("Latina Música", main.findViewById<TextView>(R.id.textview_player_title)!!.text)
    }

    @Test
    fun stopEndsTheServiceAndHidesTheCompactPlayer() {
        val main = openRadios()
        main.tapRadio(0)
        assertTrue(AppDriver.runUntil(15_000) { main.state() == DPSRadioPlayerState.PLAYING })

        // Stop is sent through the media session's transport controls rather than through a view
        // in the activity.
        main.mediaController.transportControls.stop()
        // A null localRadio in playerInfo is the sign that the stop has reached the UI.
        assertTrue(AppDriver.runUntil { main.viewModel.playerInfo.value?.localRadio == null })
        assertEquals(View.GONE, main.findViewById<View>(R.id.compact_player)!!.visibility)
        assertNull(LocalRepo.shared.selectedRadio)
        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertTrue(notifications.isEmpty())
        // isStoppedBySelf confirms that the service ended itself with stopSelf, not just that
        // playback halted.
        assertTrue(shadowOf(AppDriver.radioService!!).isStoppedBySelf)
    }

    @Test
    fun aStreamThatNeverStartsIsReloadedAndThenGivenUp() {
        val main = openRadios()
        // The list is replaced by a single radio whose stream never starts, and playFromMediaId
        // below selects it by that same name.
        LocalRepo.shared.radios = listOf(LocalRadio("Sin señal", null, null, "https://cdn.video-platform.example/radio/missing", false))
        main.mediaController.transportControls.playFromMediaId("Sin señal", null)
        assertTrue(AppDriver.runUntil { main.state() == DPSRadioPlayerState.FAILED })

        // After an error the stream is reloaded 5 s later, and then every 10 s while it fails.
        val loads = { StandIn.log().count { "/radio/missing" in it } }
        val first = loads()
        // idleFor moves the main looper clock 5 s forward, firing the first delayed reload without
        // a real wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(AppDriver.runUntil { loads() > first })

        // After 30 reloads in a row the service pauses.
        assertTrue(AppDriver.runUntil(60_000) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            main.state() == DPSRadioPlayerState.PAUSED
        })
        // At least 30 rather than exactly 30, because the count also includes the first failing
        // load.
        assertTrue(loads() >= 30)
    }

    @Test
    fun eachStateHasItsSpanishLabel() {
        // The expected labels follow values(), which is declaration order, so reordering the enum
        // changes this list.
        assertEquals(
            listOf("Al aire", "Pausado", "No se pudo establecer conexión", "Se perdió la conexión, reconectando...",
                "Cargando", "Completado", "Pausado"),
            DPSRadioPlayerState.values().map { it.description }
        )
    }
}
