/*
 * Deep link exposing the raw id query parameter, null when absent.
 */
package com.pelreto.core.api.deeplink

import android.net.Uri

class NewsDeepLink(uri: Uri) : DeepLink(uri){
    val newsItemId = uri.getQueryParameter("id")
}
