// Stand-in for the Smart AdServer instream SDK (com.smartadserver.android.instreamsdk), which no
// served package provides. Only the members this app calls; it serves no ad.
package com.smartadserver.android.instreamsdk.model.adplacement;

public final class SVSAdPlacement {
    private final long siteId;
    private final long pageId;
    private final long formatId;

    public SVSAdPlacement(long siteId, long pageId, long formatId) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
    }
}
