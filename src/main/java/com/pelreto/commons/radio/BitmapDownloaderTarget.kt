/*
 * Passes Picasso load results to the radio player service, storing the bitmap or clearing it on
 * failure, then refreshing the service's notification.
 */
package com.pelreto.commons.radio

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BitmapDownloaderTarget(
    private val service: DPSRadioPlayerService
) : Target {
    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        service.mAvailableBitmap = null
        service.updateNotification()
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        service.mAvailableBitmap = bitmap
        service.updateNotification()
    }

    /**
     * The service's bitmap stays unchanged until the load finishes.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        //Do nothing
    }
}
