package com.pelreto.rudoplaylist

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.service.media.MediaBrowserService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelreto.commons.radio.DPSRadioPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Plays Android's part for the tests: runs the main looper in real time, so that network answers
 * and player events arrive, and starts each activity the app asks for.
 */
object AppDriver {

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

    /** Waits for the next activity the app starts, for at most [millis]. */
    fun nextStartedActivity(millis: Long = 10_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        runUntil(millis) { app.nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The activity on screen. */
    var current: ActivityController<Activity>? = null
        private set

    /**
     * Creates, starts and resumes the activity that [intent] names, as Android would: the one on
     * screen is paused and stopped first, and destroyed if it has finished.
     */
    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<Activity> {
        if (radioService == null) start()
        current?.let { previous ->
            previous.pause().stop()
            if (previous.get().isFinishing) previous.destroy()
        }
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { current = it }
    }

    /**
     * What Android does before the first screen: creates the manifest's content providers (the
     * libraries' ones among them), and the radio service that the main screen binds.
     */
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        bindRadioService()
    }

    /** The radio service, created as Android creates a bound service. */
    var radioService: DPSRadioPlayerService? = null
        private set

    /** Creates the radio service and hands its binder to whoever binds it, as Android does. */
    fun bindRadioService(): DPSRadioPlayerService {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(MediaBrowserService.SERVICE_INTERFACE).setClass(app, DPSRadioPlayerService::class.java)
        val service = Robolectric.buildService(DPSRadioPlayerService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DPSRadioPlayerService::class.java), service.onBind(intent)
        )
        return service.also { radioService = it }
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
