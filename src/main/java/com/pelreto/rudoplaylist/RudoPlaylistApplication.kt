/*
 * Sets up process-wide services when the app starts. It stores itself in a static field, registers
 * with the EventBus, starts the Cast context and AdMob with a test-device list, and starts
 * Comscore analytics only when C13GO is true. Radio player state events then arrive on the main
 * thread and are turned into Comscore active or inactive signals. LiveData flags for
 * picture-in-picture and casting, plus the media playing remotely, are shared state that other
 * components read and set.
 */
package com.pelreto.rudoplaylist

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.UsagePropertiesAutoUpdateMode
import com.pelreto.commons.radio.DPSRadioPlayerInfo
import com.pelreto.commons.radio.DPSRadioPlayerState
import com.pelreto.rudoplaylist.playback.base.RudoMedia
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.cast.framework.CastContext
import dagger.hilt.android.HiltAndroidApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@HiltAndroidApp(Application::class)
class RudoPlaylistApplication : Hilt_RudoPlaylistApplication() {

    companion object {

        /**
         * Used as the log tag for every message logged in this class.
         */
        const val TAG = "RudoPlaylistApplication"

        /*
         * Application instance, reachable from outside of activities.
         */
        lateinit var shared: RudoPlaylistApplication

    }

    var isRunningInPiP = MutableLiveData(false)
    var isCasting = MutableLiveData(false)

    var remoteMedia : RudoMedia? = null


    override fun onCreate() {
        super.onCreate()
        // Because shared is lateinit, reading it before this line runs throws
        // UninitializedPropertyAccessException.
        shared = this
        // EventBus requires a registered class to have at least one @Subscribe method; here that
        // is onRadioPlayerInfoUpdate.
        EventBus.getDefault().register(this)
        // getSharedInstance can throw, for example when Google Play services are missing. Catching
        // the exception lets startup continue without Cast.
        try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            // Cast framework not available
            Log.e(TAG, "Cast framework not available", e)
        }
        MobileAds.initialize(this)
        val testDevices = listOf(
            getString(R.string.google_ads_test_device)
        )
        // Ad requests from the device listed in the string resource are treated as test traffic.
        val requestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        // Comscore is configured and started only in this branch. The subscriber below still calls
        // Analytics whatever C13GO is.
        if (C13GO) {
            val comscoreConfig = Analytics.getConfiguration()
            val publisherConfiguration = PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .build()
            comscoreConfig.addClient(publisherConfiguration)
            comscoreConfig.setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND)
            Analytics.start(applicationContext)
        }
    }

    /**
     * Android documents that onTerminate is never called on production devices, so the unregister
     * here runs only in emulated environments.
     */
    override fun onTerminate() {
        EventBus.getDefault().unregister(this)
        super.onTerminate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadioPlayerInfoUpdate(newState: DPSRadioPlayerInfo) {
        // PLAYING reports the UX as active. PAUSED, ENDED and FAILED report it as inactive. Any
        // other state is only logged.
        when (newState.state) {
            DPSRadioPlayerState.PLAYING -> Analytics.notifyUxActive()
            DPSRadioPlayerState.PAUSED -> Analytics.notifyUxInactive()
            DPSRadioPlayerState.ENDED -> Analytics.notifyUxInactive()
            DPSRadioPlayerState.FAILED -> Analytics.notifyUxInactive()
            else -> Log.d(TAG, "DPSRadioPlayerInfo state not handled")
        }
    }

}
