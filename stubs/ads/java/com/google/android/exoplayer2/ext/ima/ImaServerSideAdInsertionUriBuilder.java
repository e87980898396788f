// Stand-in for the ExoPlayer IMA extension (exoplayer-ima), which no served package provides. Only
// the members this app calls. It requests no ad from Google: every ad answers "no ad".
// Builds the "ssai" URI that routes a media item to the server-side insertion media source.
package com.google.android.exoplayer2.ext.ima;

import android.net.Uri;
import com.google.android.exoplayer2.C;

public final class ImaServerSideAdInsertionUriBuilder {
    private String assetKey;
    private String authToken;
    private int format = C.CONTENT_TYPE_OTHER;

    public ImaServerSideAdInsertionUriBuilder setAssetKey(String assetKey) {
        this.assetKey = assetKey;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    public Uri build() {
        if (assetKey == null || format == C.CONTENT_TYPE_OTHER) {
            throw new IllegalStateException("A live stream needs an asset key and a format");
        }
        Uri.Builder builder = new Uri.Builder().scheme(C.SSAI_SCHEME).authority("dai.google.com")
                .appendQueryParameter("assetKey", assetKey)
                .appendQueryParameter("format", String.valueOf(format));
        if (authToken != null) builder.appendQueryParameter("authToken", authToken);
        return builder.build();
    }
}
