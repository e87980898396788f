/*
 * Plays channels and episodes in PlaybackActivity and VODActivity and checks the stream each
 * player is handed, the headers and DPS id the requests carry, the reload after a failed stream,
 * the position kept across a reload, the picture-in-picture control, channel switching, the
 * hand-over to the DAI stream after a preroll error and the watchdog. Before each test the main
 * screen is opened and the synced DPS id is kept, so request lines can be matched against it;
 * after each test closeAll destroys every screen. play builds the intent, launches it through
 * AppDriver and waits for the fragment's player. Timers are run by moving the main looper's clock
 * with idleFor, then running it briefly in real time.
 */
package com.pelreto.rudoplaylist

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.playback.base.BasePlayerFragment
import com.pelreto.rudoplaylist.playback.exo.UpdatePipMediaEvent
import com.pelreto.rudoplaylist.playback.vod.VodPlayerFragment
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * The application package that every intent here names its activity in.
     */
    private val pkg = "com.applicaster.pe.frecuencia"
    private lateinit var dpsId: String

    /**
     * A channel whose stream path, key and name all come from key: key "x" gives the stream path
     * /live/x/playlist.m3u8 and the name "Canal x"; vast and assetKey are left empty unless a test
     * sets them.
     */
    private fun channel(key: String, vast: String = "", assetKey: String? = null) =
        RudoPlaylist("pl-$key", true, "https://cdn.video.example/live/$key/playlist.m3u8", key, null, assetKey, name_live = "Canal $key")
            .apply { key_live = key; this.vast = vast }

    /** The main screen syncs the DPS id from the stand-in, as it does on every resume. */
    @Before
    fun syncDpsId() {
        val main = AppDriver.launchMain()
        var id: String? = null
        // The repository emits null until the DPS id is synced, so each poll reads the flow's
        // first value again and keeps it once it is non-null.
        assertTrue(AppDriver.runUntil { runBlocking { main.repositoryDpsId.dpsId().firstOrNull() }?.also { id = it } != null })
        dpsId = id!!
    }

    /** Android destroys the screens when the app closes; their players are released and they leave the event bus. */
    @After
    fun closeScreens() = AppDriver.closeAll()

    /**
     * The action picks the kind of content, such as "live" or "vod", and extra is the key the JSON
     * travels under; the activity is returned only once its fragment has a player, or the test
     * fails after 10 s.
     */
    private fun play(action: String, extra: String, json: String, pip: Boolean = false): PlaybackActivity {
        val intent = Intent(action).setClassName(pkg, PlaybackActivity::class.java.name).putExtra(extra, json)
        if (pip) intent.putExtra(PlaybackActivity.EXTRA_PIP_MODE, true)
        val activity = AppDriver.launch(intent).get() as PlaybackActivity
        assertTrue(AppDriver.runUntil { activity.player() != null })
        return activity
    }

    /**
     * The player fragment is the activity's first fragment; the cast fails for any other kind.
     */
    private fun PlaybackActivity.fragment() = supportFragmentManager.fragments.first() as BasePlayerFragment
    private fun PlaybackActivity.player() = fragment().player
    private fun PlaybackActivity.playingUri() = player().playingUri()

    /**
     * Waits up to 10 s for any log entry that contains part.
     */
    private fun served(part: String) = AppDriver.runUntil { StandIn.log().any { part in it } }

    @Test
    fun liveChannelPlaysItsStreamWithTheDpsId() {
        val activity = play("live", "playlist", Gson().toJson(channel("latina")))
        assertEquals("https://cdn.video.example/live/latina/playlist.m3u8", activity.playingUri())
        assertEquals("Canal latina", activity.findViewById<TextView>(R.id.textview_now_playing_title)!!.text)
        // The stream request carries the app's user agent and a Referer ending in the DPS id.
        assertTrue(served("/live/latina/playlist.m3u8 | Referer: DemoChannel|2.3.9|Android|$dpsId | User-Agent: Latina/2.3.9"))
        // Once the screen is gone, its player fragment holds none of its views.
        val fragment = activity.fragment()
        // Destroying the screen must leave the fragment's playerView null.
        AppDriver.closeAll()
        assertNull(fragment.playerView)
    }

    @Test
    fun aStoppedVodScreenReloadsNoPlayerInTheBackground() {
        val intent = Intent().setClassName(pkg, VODActivity::class.java.name)
            .putExtra(VODActivity.EXTRA_VIDEO_URL, "https://cdn.video.example/live/missing/stream")
        // The controller is kept so the test can stop and restart the activity by hand.
        val controller = AppDriver.launch(intent)
        val activity = controller.get() as VODActivity
        // The failed stream's reload is due 3 s after the error; the screen stops before that.
        assertTrue(AppDriver.runUntil { activity.mSimpleExoPlayer?.playerError != null })
        // Stopping the screen releases its player, leaving mSimpleExoPlayer null.
        controller.pause().stop()
        assertNull(activity.mSimpleExoPlayer)
        // 11 s of looper time passes the 3 s reload delay; a stopped screen must still have no
        // player afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        AppDriver.run(200)
        assertNull(activity.mSimpleExoPlayer)
        // Restarting and resuming the screen builds a player again.
        controller.restart().resume()
        assertNotNull(activity.mSimpleExoPlayer)
    }

    @Test
    fun episodePlaysItsStreamAndResumesWhereItWasLeft() {
        val episode = """{"title":"Capítulo 1","m3u8":"https://api.videohost.example/vod/la-herencia-1/playlist.m3u8"}"""
        val activity = play("vod", "vod", episode)
        assertEquals("https://api.videohost.example/vod/la-herencia-1/playlist.m3u8", activity.playingUri())
        assertEquals("Capítulo 1", activity.findViewById<TextView>(R.id.textview_vod_title)!!.text)
        assertTrue(served("/vod/la-herencia-1/playlist.m3u8"))

        val fragment = activity.fragment() as VodPlayerFragment
        // Seeking needs a timeline with at least one window, so the test waits for the stream to
        // be prepared.
        assertTrue(AppDriver.runUntil { fragment.player!!.currentTimeline.windowCount > 0 })
        fragment.player!!.seekTo(42_000)
        // A reload keeps the position, and the new player seeks to it once it is ready.
        fragment.reloadPlayer()
        assertTrue(AppDriver.runUntil { fragment.player != null })
        // The test calls the ready callback itself so the stored 42 000 ms position is applied at
        // once.
        fragment.onPlaybackStateChanged(Player.STATE_READY)
        assertEquals(42_000, fragment.player!!.currentPosition)
    }

    @Test
    fun prerollErrorHandsOverToTheDaiStreamWithTheDpsId() {
        val activity = play("live", "playlist", Gson().toJson(channel("latina", "https://cdn.video.example/ads/vast/preroll.xml", "asset-latina")))
        val fragment = activity.fragment()
        // The token request is sent as soon as a channel with an asset key starts playing.
        assertTrue(served("stream-api.example/media/token"))
        // Above API 33 the app requests no VAST preroll, so the IMA SDK's "no ad" answer is given here.
        val noAd = AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE, "no ad")
        // Calls the fragment's IMA error listener directly with an event that wraps the no-ad
        // error; the user request context is not read here.
        fragment.onAdError(object : AdErrorEvent {
            override fun getError() = noAd
            override fun getUserRequestContext(): Any = Unit
        })
        // The channel's asset key then gets its DAI stream, authorised by the token, with the DPS id
        // in each request.
        assertTrue(fragment.didPlayImaDaiPreroll)
        // The DAI request path holds the channel's asset key, and its dpssid parameter equals the
        // synced DPS id, followed by sid.
        assertTrue(served("dai.google.com/linear/hls/event/asset-latina/master.m3u8?dpssid=$dpsId&sid="))
    }

    @Test
    fun pictureInPictureActionTogglesPlayAndPause() {
        // Robolectric's package manager reports the picture-in-picture feature only once it is
        // set, so the EXTRA_PIP_MODE intent can enter that mode.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val activity = play("live", "playlist", Gson().toJson(channel("latina")), pip = true)
        assertTrue(activity.isInPictureInPictureMode)
        // The system then moves the window to picture-in-picture and tells the activity.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        val player = activity.player()!!
        assertTrue(player.playWhenReady)

        // Each ACTION_MEDIA_CONTROL broadcast flips playWhenReady: the first pauses, the second
        // plays again; 200 ms lets the receiver run on the main looper.
        activity.sendBroadcast(Intent(PlaybackActivity.ACTION_MEDIA_CONTROL))
        AppDriver.run(200)
        assertFalse(player.playWhenReady)
        activity.sendBroadcast(Intent(PlaybackActivity.ACTION_MEDIA_CONTROL))
        AppDriver.run(200)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun mediaSwitchEventChangesThePlayingChannel() {
        val activity = play("live", "playlist", Gson().toJson(channel("latina")))
        // The event goes out on the default EventBus, which the playing screen listens on, and
        // must switch its player to the second channel's stream.
        EventBus.getDefault().post(UpdatePipMediaEvent(channel("latina-noticias")))
        assertTrue(AppDriver.runUntil { activity.playingUri() == "https://cdn.video.example/live/latina-noticias/playlist.m3u8" })
    }

    @Test
    fun watchdogLeavesAPlayingStreamAlone() {
        val activity = play("live", "playlist", Gson().toJson(channel("latina")))
        val fragment = activity.fragment()
        // The stand-in's stream is silent audio, which the player buffers and plays.
        assertTrue(AppDriver.runUntil(15_000) { fragment.viewModel.isPlayerLoading.value == false })
        val playing = fragment.player
        // 11 s of looper time lets the watchdog's timed check run; assertSame then requires the
        // same player instance, so no reload took place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        AppDriver.run(200)
        assertSame(playing, fragment.player)
    }

    @Test
    fun aStreamThatFailsIsReloadedThreeSecondsAfterTheError() {
        // The stream path is replaced by one whose load fails.
        val missing = channel("latina").apply { m3u8 = "https://cdn.video.example/live/missing/stream" }
        val activity = play("live", "playlist", Gson().toJson(missing))
        val fragment = activity.fragment()
        val failed = fragment.player
        assertTrue(AppDriver.runUntil { failed?.playerError != null })
        // After the error the loading flag stays set.
        assertTrue(fragment.viewModel.isPlayerLoading.value!!)

        // Moving the clock by the 3 s delay runs the reload: a new player instance must appear and
        // the failing path must be requested at least twice.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertTrue(AppDriver.runUntil { fragment.player != null && fragment.player !== failed })
        assertTrue(AppDriver.runUntil { StandIn.log().count { "/live/missing/stream" in it } >= 2 })
    }
}
