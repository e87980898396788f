// Stand-in for the Google Mobile Ads SDK (play-services-ads with admanager), which no served package
// provides. Only the members this app calls; every request answers "no ad".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
