package com.pelreto.rudoplaylist

import android.view.View
import com.pelreto.core.SmartAdServerTag
import com.pelreto.core.api.playlists.PlaylistsRepository
import com.pelreto.core.api.playlists.PlaylistsResponse
import com.pelreto.core.api.playlists.PlaylistsService
import com.pelreto.core.api.playlists.RudoPlaylist
import com.pelreto.ui.player.ExoPlayerFragment
import com.pelreto.ui.player.PortraitPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import kotlinx.coroutines.runBlocking
import com.pelreto.ui.player.PlaybackActivity as OtherPlaybackActivity

/** The other player version, com.pelreto.ui.player, as its portrait player opens it full screen. */
@RunWith(RobolectricTestRunner::class)
class OtherPlayerTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    @Test
    fun fullScreenPlaysThePortraitPlayersChannelOnceTheAdManagerHandsBack() {
        val main = AppDriver.launchMain()
        val portrait = PortraitPlayerFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, portrait).commitNow()
        val channel = RudoPlaylist("pl-latina", true, "https://cdn.video.example/live/latina/playlist.m3u8", "latina", null, null, name_live = "Canal latina")
            .apply { key_live = "latina"; adInfo = SmartAdServerTag("latina", "1234", "5678") }
        portrait.setMedia(channel)
        portrait.requireView().findViewById<View>(com.pelreto.rudo.ui.R.id.exo_fullscreen)!!.performClick()

        val intent = AppDriver.nextStartedActivity()!!
        assertEquals(OtherPlaybackActivity::class.java.name, intent.component?.className)
        val activity = AppDriver.launch(intent).get() as OtherPlaybackActivity
        val fragment = activity.supportFragmentManager.fragments.first() as ExoPlayerFragment
        // The channel's ad tag gives a placement: the content waits for the ad manager. The player
        // view holds the new player before the loading flag is set for it.
        var waitedForTheAdManager: Boolean? = null
        fragment.viewModel.isPlayerLoading.observeForever {
            fragment.playerView?.player?.let { if (waitedForTheAdManager == null) waitedForTheAdManager = !it.playWhenReady }
        }
        assertTrue(AppDriver.runUntil { fragment.player != null })
        assertEquals(channel.m3u8, fragment.player.playingUri())
        // Once the stream is ready the ad manager finds no ad and hands playback back.
        assertTrue(AppDriver.runUntil(15_000) { fragment.player?.playWhenReady == true })
        assertEquals(true, waitedForTheAdManager)
    }

    @Test
    fun aFailureWhileHandlingTheChannelsReachesTheCollectorAsItIs() {
        val channel = RudoPlaylist("pl-latina", true, "https://cdn.video.example/live/latina/playlist.m3u8", "latina", null, null)
        val service = object : PlaylistsService {
            override suspend fun getPlaylists(random: String) = Response.success(PlaylistsResponse(listOf(channel)))
            override suspend fun getDefaultPlaylist(random: String) = Response.success(PlaylistsResponse(null))
            override suspend fun imaDaiToken(url: String) = throw UnsupportedOperationException()
            override suspend fun getGlobalEpg(random: String) = throw UnsupportedOperationException()
        }
        val repository = PlaylistsRepository(RuntimeEnvironment.getApplication(), service, null)
        // The list is saved as the backup, but a collector's own failure is no failed load.
        val thrown = runCatching { runBlocking { repository.getChannels().collect { throw IllegalArgumentException("no view") } } }
        assertEquals(IllegalArgumentException::class.java, thrown.exceptionOrNull()?.javaClass)
    }
}
