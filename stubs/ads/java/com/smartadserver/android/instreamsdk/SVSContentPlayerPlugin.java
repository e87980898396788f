// Stand-in for the Smart AdServer instream SDK (com.smartadserver.android.instreamsdk), which no
// served package provides. Only the members this app calls; it serves no ad.
package com.smartadserver.android.instreamsdk;

/** The app's side of the content player, which the ad manager resumes when no ad plays. */
public interface SVSContentPlayerPlugin {
    void playContent();
}
