package com.pelreto.rudoplaylist

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat

/**
 * Gives callers access to a media browser and its controller.
 */
interface SafeMediaController {

    fun getMediaBrowser(): MediaBrowserCompat

    fun getSafeMediaController(): MediaControllerCompat

}
