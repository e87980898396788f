package com.pelreto.core.api.deeplink

import android.net.Uri

class VoteDeepLink(uri: Uri) : DeepLink(uri) {
    /**
     * Null when id is absent; a non-numeric id makes toInt throw.
     */
    val voteId = uri.getQueryParameter("id")?.toInt()
}
