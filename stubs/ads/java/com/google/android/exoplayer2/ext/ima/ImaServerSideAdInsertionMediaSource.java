// Stand-in for the ExoPlayer IMA extension (exoplayer-ima), which no served package provides. Only
// the members this app calls. It requests no ad from Google: every ad answers "no ad".
// Server-side (DAI) streams: no ad is inserted. A live stream request is answered with the asset's
// HLS stream at DAI's public address (https://dai.google.com/linear/hls/event/<asset key>/master.m3u8),
// loaded through the app's content media source factory, so the app's own request handling applies.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class ImaServerSideAdInsertionMediaSource {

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
        private final MediaSource.Factory contentMediaSourceFactory;

        public Factory(AdsLoader adsLoader, MediaSource.Factory contentMediaSourceFactory) {
            this.contentMediaSourceFactory = contentMediaSourceFactory;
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
            return contentMediaSourceFactory.getSupportedTypes();
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            String assetKey = mediaItem.localConfiguration.uri.getQueryParameter("assetKey");
            return contentMediaSourceFactory.createMediaSource(new MediaItem.Builder()
                    .setUri("https://dai.google.com/linear/hls/event/" + assetKey + "/master.m3u8")
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build());
        }
    }

    private ImaServerSideAdInsertionMediaSource() {
    }
}
