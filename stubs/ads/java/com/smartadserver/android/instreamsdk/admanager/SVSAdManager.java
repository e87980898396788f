// Stand-in for the Smart AdServer instream SDK (com.smartadserver.android.instreamsdk), which no
// served package provides. Only the members this app calls; it serves no ad.
// start() finds no ad break to play and hands playback straight back to the content.
package com.smartadserver.android.instreamsdk.admanager;

import android.content.Context;
import com.smartadserver.android.instreamsdk.SVSContentPlayerPlugin;
import com.smartadserver.android.instreamsdk.model.adplacement.SVSAdPlacement;

public final class SVSAdManager {
    private boolean destroyed;

    /** The last three arguments (ad rules, player configuration, content data) are not used here. */
    public SVSAdManager(Context context, SVSAdPlacement placement, Object adRules, Object adPlayerConfiguration,
            Object contentData) {
    }

    public void start(SVSContentPlayerPlugin plugin) {
        if (!destroyed) plugin.playContent();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
