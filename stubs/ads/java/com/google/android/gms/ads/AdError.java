// Stand-in for the Google Mobile Ads SDK (play-services-ads with admanager), which no served package
// provides. Only the members this app calls; every request answers "no ad".
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
