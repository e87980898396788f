/*
 * Captures the C13ShowsResponse type so Gson can deserialize searchableItems responses.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class SearchableItemsResponseType : TypeToken<RemoteAPI.C13ShowsResponse>()
