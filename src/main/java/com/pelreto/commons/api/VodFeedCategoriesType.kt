/*
 * Keeps the generic categories response type at runtime, which Gson needs because type erasure
 * would otherwise lose the list's element type.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class VodFeedCategoriesType : TypeToken<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodCategory?>>>()
