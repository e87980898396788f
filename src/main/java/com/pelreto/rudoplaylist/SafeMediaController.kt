/*
 * Lets a component expose its media browser and a controller, either of which may be null.
 */
package com.pelreto.rudoplaylist

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

interface SafeMediaController {

    val mediaBrowser: MediaBrowserCompat?

    val safeMediaController: MediaControllerCompat?

}
