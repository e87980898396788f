package com.pelreto.core.api.deeplink

import android.net.Uri

class VoteDeepLink(uri: Uri) : DeepLink(uri) {
    /**
     * Null when id is absent or not a number.
     */
    val voteId = uri.getQueryParameter("id")?.toIntOrNull()
}
