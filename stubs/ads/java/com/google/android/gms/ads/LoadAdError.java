// Stand-in for the Google Mobile Ads SDK (play-services-ads with admanager), which no served package
// provides. Only the members this app calls; every request answers "no ad".
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
