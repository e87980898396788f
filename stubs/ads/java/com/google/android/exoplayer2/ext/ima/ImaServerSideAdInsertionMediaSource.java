// Stand-in for the ExoPlayer IMA extension (exoplayer-ima), which no served package provides. Only
// the members this app calls. It requests no ad from Google: every ad answers "no ad".
// Server-side (DAI) streams come from Google's ad server, which is not rebuilt here: the stream
// request fails as it does when DAI has no stream, and the player reports a load error.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;

public final class ImaServerSideAdInsertionMediaSource extends BaseMediaSource {

    public static final class AdsLoader {

        public static final class State implements Bundleable {
            public static final Bundleable.Creator<State> CREATOR = bundle -> new State();

            @Override
            public Bundle toBundle() {
                return new Bundle();
            }
        }

        public static final class Builder {
            public Builder(Context context, AdViewProvider adViewProvider) {
            }

            public Builder setAdsLoaderState(State state) {
                return this;
            }

            public AdsLoader build() {
                return new AdsLoader();
            }
        }

        private AdsLoader() {
        }

        public void setPlayer(Player player) {
        }

        public State release() {
            return new State();
        }
    }

    public static final class Factory implements MediaSource.Factory {
        public Factory(AdsLoader adsLoader, MediaSource.Factory contentMediaSourceFactory) {
        }

        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[0];
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ImaServerSideAdInsertionMediaSource(mediaItem);
        }
    }

    private final MediaItem mediaItem;

    private ImaServerSideAdInsertionMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        throw new IOException("No DAI stream for " + mediaItem.localConfiguration.uri);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }
}
