/*
 * Shows a full-screen interstitial ad before sending the user on to MainActivity. On create it
 * starts loading the ad: a failed load goes straight to main, and a loaded ad is shown at once.
 * Dismissing the ad or failing to show it also goes to main, and back presses are swallowed
 * meanwhile.
 */
package com.pelreto.rudoplaylist

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class IttActivity: AppCompatActivity() {
    var adManagerInterstitialAd: AdManagerInterstitialAd? = null

    /**
     * One callback is attached to each loaded ad, and both its dismiss and show-failure paths end
     * in navigateToMain.
     */
    val fullScreenContentCallback = object: FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d(TAG, "Ad was dismissed.")
            navigateToMain()
        }
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d(TAG, "Ad failed to show.")
            navigateToMain()
        }
        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "Ad showed fullscreen content.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_itt)

        requestInterstitial()

        // A callback that only logs replaces the default back handling, so pressing back does not
        // leave this screen.
        onBackPressedDispatcher.addCallback {
            Log.d(TAG, "Ignoring back button")
        }
    }

    private fun requestInterstitial() {
        AdManagerInterstitialAd.load(
            this,
            getString(R.string.itt),
            AdManagerAdRequest.Builder().build(),
            object: AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    adManagerInterstitialAd = null

                    navigateToMain()
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")

                    interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                    adManagerInterstitialAd = interstitialAd
                    // Showing needs an activity, so the outer activity is passed rather than the
                    // callback object.
                    interstitialAd.show(this@IttActivity)
                }
            }
         )
    }

    /**
     * Open and internal so that subclasses within the module can change where the user goes next.
     */
    internal open fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing one second later on the lifecycle scope lets MainActivity start first; the
        // coroutine is cancelled if this activity is destroyed sooner.
        lifecycleScope.launch {
            delay(1000)
            finish()
        }
    }

    companion object {
        const val TAG = "IttActivity"
    }
}
