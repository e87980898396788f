/*
 * Routes media controller commands to media sessions inside one Robolectric process.
 * RoutedMediaSession adds each MediaSession built through either shadowed constructor to a weakly
 * held set; RoutedTransportControls and RoutedMediaController find the session by its token and
 * call the session's private dispatch method for the command by reflection, passing this app as
 * the caller. A session must therefore be constructed with these shadows registered before any
 * command reaches it: a token with no recorded session is dropped without an error.
 */
package com.pelreto.rudoplaylist

import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Bundle
import android.os.Process
import android.os.ResultReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowTransportControls
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.Collections
import java.util.WeakHashMap

/*
 * Android's media session service hands a controller's commands to its session. Robolectric has
 * no such service, so these shadows do it for the sessions of this process, through the session's
 * own dispatch, as the service would. They are registered in robolectric.properties.
 */

@Implements(MediaSession::class)
class RoutedMediaSession : ShadowMediaSession() {
    /**
     * Robolectric fills this with the MediaSession being shadowed; the constructors add it to
     * sessions.
     */
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    override fun __constructor__(context: Context, tag: String) {
        // The base shadow's constructor handling runs before the session is recorded.
        super.__constructor__(context, tag)
        sessions += session
    }

    /** The constructor that MediaSessionCompat uses. */
    @Implementation
    fun __constructor__(context: Context, tag: String, sessionInfo: Bundle?) {
        // The reflector's @Direct call runs the real three-argument constructor, not this shadowed
        // one, so the call does not come back into this method.
        reflector(Constructors::class.java, session).__constructor__(context, tag, sessionInfo)
        sessions += session
    }

    @ForType(MediaSession::class)
    interface Constructors {
        @Direct
        fun __constructor__(context: Context, tag: String, sessionInfo: Bundle?)
    }

    companion object {
        /**
         * A set backed by a WeakHashMap holds each session once and lets a session nothing else
         * references drop out.
         */
        private val sessions: MutableSet<MediaSession> = Collections.newSetFromMap(WeakHashMap())

        /** Calls the session's dispatch[name] for the session behind [token], as this app's caller. */
        fun dispatch(token: MediaSession.Token, name: String, vararg args: Any?) {
            // Sessions are matched by token equality; a token with no recorded session makes the
            // command a no-op.
            val session = sessions.firstOrNull { it.sessionToken == token } ?: return
            val caller = MediaSessionManager.RemoteUserInfo("com.applicaster.pe.frecuencia", Process.myPid(), Process.myUid())
            // Each dispatch method takes the caller first, so it has one parameter more than args:
            // "PlayFromMediaId" with an id and extras picks dispatchPlayFromMediaId with three
            // parameters. first throws when no method matches.
            val method = MediaSession::class.java.declaredMethods.first { it.name == "dispatch$name" && it.parameterCount == args.size + 1 }
            // The dispatch methods are not public, so reflection must be allowed to call them.
            method.isAccessible = true
            method.invoke(session, caller, *args)
        }
    }
}

@Implements(MediaController.TransportControls::class)
class RoutedTransportControls : ShadowTransportControls() {
    /**
     * TransportControls is an inner class of MediaController; its synthetic this$0 field holds the
     * outer controller, whose token names the session.
     */
    private val token: MediaSession.Token
        get() = (realTransportControls.javaClass.getDeclaredField("this$0").apply { isAccessible = true }
            .get(realTransportControls) as MediaController).sessionToken

    @Implementation
    override fun play() {
        // The base shadow's handling of the call runs before the command is routed.
        super.play()
        RoutedMediaSession.dispatch(token, "Play")
    }

    @Implementation
    override fun pause() {
        super.pause()
        RoutedMediaSession.dispatch(token, "Pause")
    }

    @Implementation
    override fun stop() {
        super.stop()
        RoutedMediaSession.dispatch(token, "Stop")
    }

    @Implementation
    fun playFromMediaId(mediaId: String, extras: Bundle?) {
        // Unlike play, pause and stop, no base implementation is called; only the routed dispatch
        // runs.
        RoutedMediaSession.dispatch(token, "PlayFromMediaId", mediaId, extras)
    }
}

@Implements(MediaController::class)
class RoutedMediaController : ShadowMediaController() {
    @RealObject
    private lateinit var controller: MediaController

    @Implementation
    fun sendCommand(command: String, args: Bundle?, cb: ResultReceiver?) {
        // The command, its arguments and the result receiver go in the order dispatchCommand takes
        // them after the caller.
        RoutedMediaSession.dispatch(controller.sessionToken, "Command", command, args, cb)
    }
}
