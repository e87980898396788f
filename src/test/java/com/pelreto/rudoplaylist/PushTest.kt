/*
 * Checks, under Robolectric, what the app does with a push message. receive builds a RemoteMessage
 * from key/value pairs, hands it to a newly created MyFirebaseMessagingService, and reads back the
 * one notification posted to the shadow NotificationManager. The first test follows that
 * notification's content intent through AppDriver into the main screen and on to
 * NewsDetailActivity. The last test drives NewsDetailActivity's share and browser buttons
 * directly.
 */
package com.pelreto.rudoplaylist

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.pelreto.rudoplaylist.services.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val pkg = "com.applicaster.pe.frecuencia"
    private val newsUrl = "https://www.broadcaster.example/noticias/1"

    /** Hands a message to the service, as Firebase does, and returns the notification it posts. */
    private fun receive(vararg fields: Pair<String, String>): Notification {
        // Each call builds and creates a fresh service instance, so only state kept by the
        // application carries over between messages.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { fields.forEach { (k, v) -> putString(k, v) } }))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test if the service posted no notification or more than one.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun messageWithAUrlLeadsThroughTheMainScreenToTheNewsPage() {
        val main = AppDriver.launchMain()
        // The title is passed under the notification key and the url as a plain data field, the
        // way both arrive from Firebase.
        val notification = receive("gcm.n.e" to "1", "gcm.notification.title" to "Última hora", "url" to newsUrl)
        assertEquals("Última hora", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(main.getString(R.string.default_notification_channel_id), notification.channelId)

        // Tapping it brings back the main screen, which opens the message's url.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        // Comparing against the same main instance shows that the tap reuses the running main
        // screen rather than creating another.
        assertEquals(main, AppDriver.launch(tapped).get())
        val news = AppDriver.nextStartedActivity()!!
        assertEquals(NewsDetailActivity::class.java.name, news.component?.className)
        val page = AppDriver.launch(news).get()
        assertEquals(newsUrl, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun messageWithoutTitleTakesTheAppName() {
        // Only the url field is given, so the title has to fall back to app_name.
        val notification = receive("url" to newsUrl)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun newsPageSharesAndOpensItsUrlInTheBrowser() {
        val intent = Intent().setClassName(pkg, NewsDetailActivity::class.java.name)
            .putExtra(NewsDetailActivity.EXTRA_DETAIL_URL, newsUrl)
        val page = AppDriver.launch(intent).get()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        page.findViewById<android.view.View>(R.id.imagebutton_share)!!.performClick()
        // nextStartedActivity hands out starts in order, so the chooser must be read before the
        // browser tap adds another start.
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Suppressed because getParcelableExtra with only a key is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(newsUrl, send.getStringExtra(Intent.EXTRA_TEXT))

        page.findViewById<android.view.View>(R.id.imagebutton_open_in_browser)!!.performClick()
        val browser = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(newsUrl, browser.dataString)
    }
}
