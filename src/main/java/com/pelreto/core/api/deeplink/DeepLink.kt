package com.pelreto.core.api.deeplink

import android.net.Uri

/**
 * A link the app was opened with; subclasses read their own query parameters from it.
 */
open class DeepLink(val uri: Uri)
