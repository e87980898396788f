// Stand-in for the Google Mobile Ads SDK (play-services-ads with admanager), which no served package
// provides. Only the members this app calls; every request answers "no ad".
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
