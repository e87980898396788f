// Stand-in for the ExoPlayer IMA extension (exoplayer-ima), which no served package provides. Only
// the members this app calls. It requests no ad from Google: every ad answers "no ad".
// Client-side (VAST) ads: the content plays with an empty ad schedule, and the app's
// AdErrorListener hears that no ad came.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

/**
 * Stands in for the IMA ad loader without contacting any ad server: start() hands the player an
 * AdPlaybackState with no ad groups and reports a load error for all ads, then posts that error to
 * the listener on the main looper; stop() and release() drop that post if it has not run yet.
 */
public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(Context context) {
        }

        /** No ad plays, so no ad event is ever sent. */
        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            return this;
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            adErrorListener = listener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(adErrorListener);
        }
    }

    private final AdErrorEvent.AdErrorListener adErrorListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImaAdsLoader(AdErrorEvent.AdErrorListener adErrorListener) {
        this.adErrorListener = adErrorListener;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE,
                "No ad for " + adTagDataSpec.uri);
        eventListener.onAdLoadError(AdsMediaSource.AdLoadException.createForAllAds(new IOException(error)), adTagDataSpec);
        if (adErrorListener != null) {
            mainHandler.post(() -> adErrorListener.onAdError(new AdErrorEvent() {
                @Override
                public AdError getError() {
                    return error;
                }

                @Override
                public Object getUserRequestContext() {
                    return null;
                }

                @Override
                public String toString() {
                    return "AdErrorEvent[" + error.getMessage() + "]";
                }
            }));
        }
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            IOException exception) {
    }
}
