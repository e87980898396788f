/*
 * Follows the Cast session through SessionManagerListener callbacks and loads the current media on
 * the receiver. The callbacks store or clear castSession and keep activeCastSession and the
 * app-wide isCasting value in step. A session start, or setting media while isCasting is true,
 * calls castLiveVideo. That method does nothing until a session with a remote media client is
 * stored, so a start or resume callback must come first.
 */
package com.pelreto.rudoplaylist.playback

import android.content.Context
import android.util.Log
import com.pelreto.rudoplaylist.RudoPlaylistApplication
import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.playback.base.RudoMedia
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import javax.inject.Inject

class RudoMediaManager @Inject constructor(
    private val context: Context
) : SessionManagerListener<CastSession> {

    /**
     * Looked up on each read; any exception from getSharedInstance is turned into null.
     */
    val castContext: CastContext?
        get() = runCatching { CastContext.getSharedInstance(context) }.getOrNull()

    private var castSession: CastSession? = null

    /**
     * A new value is cast at once only while isCasting is true; otherwise it is loaded on the next
     * session start.
     */
    var media: RudoMedia? = null
        set(value) {
            field = value
            if (RudoPlaylistApplication.shared.isCasting.value == true) castLiveVideo()
        }

    var activeCastSession: Boolean = false

    private fun castLiveVideo() {
        castSession?.let { castSession ->
            castSession.remoteMediaClient?.let {
                val builder = MediaLoadRequestData.Builder()
                val mediaBuilder = MediaInfo
                    .Builder(media?.url ?: "")
                // Only RudoPlaylist items are marked live; every item gets the HLS content type
                // below.
                if (media is RudoPlaylist) {
                    mediaBuilder.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                }
                mediaBuilder.setContentType("application/x-mpegURL")
                builder.setMediaInfo(mediaBuilder.build())
                builder.setAutoplay(true)
                it.load(builder.build())
                // This is the only place a started session turns isCasting on, since
                // onSessionStarted does not set it itself.
                RudoPlaylistApplication.shared.isCasting.value = true
            }
        }
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        Log.e("MainActivity", "onSessionEnded: $error")
        castSession = null
        RudoPlaylistApplication.shared.isCasting.value = false
        activeCastSession = false
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        Log.d("MainActivity", "onSessionResumeFailed $error")
        castSession = null
        RudoPlaylistApplication.shared.isCasting.value = false
        activeCastSession = false
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        Log.d("MainActivity", "onSessionResumed $wasSuspended")
        castSession = session
        RudoPlaylistApplication.shared.isCasting.value = true
        activeCastSession = true
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
    }

    /**
     * Unlike the end and resume-failure callbacks, this leaves castSession and isCasting
     * unchanged.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        Log.e("MainActivity", "onSessionStartFailed: $error")
        activeCastSession = false
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        Log.d("MainActivity", "onSessionStarted: $sessionId")
        castSession = session
        activeCastSession = true
        castLiveVideo()
    }

    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
    }

}
