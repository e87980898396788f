package com.pelreto.rudoplaylist

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.View
import com.google.android.exoplayer2.Player
import android.view.ViewGroup
import android.widget.TextView
import com.pelreto.commons.radio.DPSRadioPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Plays Android's part for the tests: runs the main looper in real time, so that network answers
 * and player events arrive; creates the manifest's providers and the bound radio service; keeps the
 * activity stack, starting each activity the app asks for and returning to the one below when the
 * top one finishes, with its result.
 */
object AppDriver {

    private class Screen(val controller: ActivityController<Activity>, val intent: Intent, val forResult: Boolean)

    private val stack = mutableListOf<Screen>()
    private val forResult: MutableSet<Intent> = Collections.newSetFromMap(IdentityHashMap())

    /** Robolectric makes a new application for each test: the one [start] ran for. */
    private var startedFor: Application? = null

    /** The radio service, created as Android creates a bound service. */
    var radioService: DPSRadioPlayerService? = null
        private set

    /** The activity on screen. */
    val current: ActivityController<Activity>? get() = stack.lastOrNull()?.controller

    /** Runs the main looper for about [millis] of real time. */
    fun run(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [condition] holds, for at most [millis]. */
    fun runUntil(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            run(70)
        }
        return condition()
    }

    /**
     * What Android does before the first screen: creates the manifest's content providers (the
     * libraries' ones among them), and the radio service that the main screen binds.
     */
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startedFor = app
        stack.clear()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val intent = Intent(MediaBrowserService.SERVICE_INTERFACE).setClass(app, DPSRadioPlayerService::class.java)
        val service = Robolectric.buildService(DPSRadioPlayerService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DPSRadioPlayerService::class.java), service.onBind(intent)
        )
        radioService = service
    }

    /**
     * Creates, starts and resumes the activity that [intent] names, as Android would: the one on
     * screen is paused and stopped first. An activity declared single-top that is already on screen
     * gets the intent in onNewIntent instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<Activity> {
        if (startedFor !== RuntimeEnvironment.getApplication()) start()
        closeFinished()
        current?.takeIf { it.get().componentName == intent.component }?.let { top ->
            val info = top.get().packageManager.getActivityInfo(intent.component!!, 0)
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) return top.newIntent(intent)
        }
        stack.lastOrNull()?.controller?.pause()?.stop()
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack += Screen(controller, intent, intent in forResult)
        return controller
    }

    /**
     * Removes the finished activities from the top of the stack and resumes the one below, handing
     * it the result of an activity it started for one.
     */
    fun closeFinished() {
        var resumeBelow = false
        while (stack.lastOrNull()?.controller?.get()?.isFinishing == true) {
            val top = stack.removeAt(stack.size - 1)
            top.controller.pause().stop().destroy()
            val below = stack.lastOrNull() ?: break
            if (top.forResult) {
                val finished = shadowOf(top.controller.get())
                shadowOf(below.controller.get()).receiveResult(top.intent, finished.resultCode, finished.resultIntent)
            }
            resumeBelow = true
        }
        if (resumeBelow) stack.lastOrNull()?.controller?.restart()?.resume()
    }

    /** Opens the main screen, as the interstitial does at the end of the start chain. */
    fun launchMain(): MainActivity =
        launch(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)).get() as MainActivity

    /** Pauses, stops and destroys every activity, the top one first. */
    fun closeAll() {
        stack.removeLastOrNull()?.controller?.pause()?.stop()?.destroy()
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.destroy()
    }

    /** Waits for the next activity the app starts, for a result or not, for at most [millis]. */
    fun nextStartedActivity(millis: Long = 10_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        runUntil(millis) {
            current?.let { screen ->
                shadowOf(screen.get()).nextStartedActivityForResult?.intent?.let { forResult += it }
            }
            next = app.nextStartedActivity
            if (next == null) closeFinished()
            next != null
        }
        return next
    }

    /** The texts a user sees on the activity's screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}

/** The stream that a player was handed. */
fun Player?.playingUri(): String? = this?.currentMediaItem?.localConfiguration?.uri?.toString()
