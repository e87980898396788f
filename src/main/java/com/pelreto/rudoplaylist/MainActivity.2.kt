package com.pelreto.rudoplaylist

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

val LATINA  = true
val C13GO  = false

/**
 * Replaces any previous banner. The old view is destroyed and detached, then a new BANNER-sized
 * view is built, added to container when one is given, and loaded. Pass the returned view back as
 * adView on the next call.
 */
fun Context.loadBanner(adView: AdManagerAdView?, context: Context, container: ViewGroup?, @StringRes id:Int):AdManagerAdView{
    adView?.destroy()
    if (adView!=null && container != null){
        container.removeView(adView)
    }
    val adManagerAdView = AdManagerAdView(context)
    adManagerAdView.adSize = AdSize.BANNER
    adManagerAdView.adUnitId = getString(id)

    val newAdView = adManagerAdView.also {
        it.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
    container?.addView(newAdView)
    adManagerAdView.loadAd(AdManagerAdRequest.Builder().build())

    return newAdView
}
/**
 * Returns the first child fragment of the primary navigation fragment, or null when any step is
 * missing or the type does not match.
 */
inline fun <reified T : Fragment> FragmentActivity.castPrimaryNavigationFragment() =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? T
