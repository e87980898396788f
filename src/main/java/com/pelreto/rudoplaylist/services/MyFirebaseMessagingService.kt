package com.pelreto.rudoplaylist.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.pelreto.rudoplaylist.MainActivity
import com.pelreto.rudoplaylist.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {

    // Coroutine dependencies for background image downloading
    private val serviceJob = SupervisorJob()
    /**
     * Main dispatcher because Picasso's into(Target) must be called on the main thread; the
     * SupervisorJob keeps one failed download from cancelling the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private var imageDownloaderJob: Job? = null
    /** Picasso keeps only a weak reference to a Target: this holds the one of the latest image. */
    private var imageTarget: Target? = null

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    /**
     * Called when there is a message.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "From: ${message.from}")

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + message.data)
        }

        // Check if message contains a notification payload.
        message.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }

        // Runs for every message, including data-only ones; then the title falls back to the app
        // name and the text is empty.
        sendNotification(message)
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message received.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Extract URL from data payload if it exists (for deep linking)
        val clickUrl = remoteMessage.data["url"]?.takeIf { it.isNotBlank() }

        // Create intent to open MainActivity on click
        // clickUrl is null when the key is missing or blank, so MainActivity then receives a null
        // "url" extra.
        val intent = Intent(this, MainActivity::class.java).apply {
            // Pass the extracted URL to MainActivity for routing logic
            putExtra(MainActivity.EXTRA_NOTIFICATION_URL, clickUrl)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val bundle = Bundle().apply {
            putString("url", clickUrl)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, so the newest message's url replaces the extras of older ones.
        // FLAG_IMMUTABLE is required from Android 12.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            bundle
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.drawable.ic_stat_default)
                setContentTitle(remoteMessage.notification?.title ?: getString(R.string.app_name))
                setContentText(remoteMessage.notification?.body ?: "")
                setAutoCancel(false)
                setSound(soundUri)
                // Ongoing and not auto-cancelled: the user cannot swipe it away, and tapping it
                // leaves it in the shade.
                setOngoing(true)
                // Only used below O; from O on, the channel importance set below applies.
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                val bundle = Bundle().apply {
                    putString("url", clickUrl)
                }
                setExtras(bundle)
                // Set the PendingIntent
                setContentIntent(pendingIntent)
            }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Created once per channel ID; an existing channel keeps its original settings, so later
        // importance changes here have no effect. On O and above the channel must exist before
        // notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(channelId) == null
        ) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // Handle Image Downloading (Coroutine) and then show notification
        remoteMessage.notification?.imageUrl?.let { imageUrl ->
            // Launch a coroutine in the service scope to start the image download
            imageDownloaderJob = serviceScope.launch {
                // Use Picasso to asynchronously download the bitmap
                Picasso.get()
                    .load(imageUrl)
                    .resize(150, 150) // Resize for notification large icon
                    .into(object : Target {
                        // A null bitmap posts nothing, so the message is then never shown.
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // Image downloaded successfully, set it to the builder
                            bitmap?.let {
                                notificationBuilder.setLargeIcon(it)
                                // Show the notification with the image
                                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                            }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            // Image failed to load, show the notification anyway without the image
                            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }.also { imageTarget = it })
            }
        } ?: run {
            // No image URL, show the notification immediately
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel the background coroutine when the service is destroyed
        imageDownloaderJob?.cancel()
    }

    companion object {
        const val TAG = "MyFirebaseInstanceID"
        /**
         * The fixed ID makes each new message replace the notification already shown instead of
         * stacking.
         */
        private const val NOTIFICATION_ID = 0
    }
}
