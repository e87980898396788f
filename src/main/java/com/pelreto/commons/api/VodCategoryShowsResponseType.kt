/*
 * Gives Gson the nullable C13ShowsResponse type for vodCategoryShows response parsing.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class VodCategoryShowsResponseType : TypeToken<RemoteAPI.C13ShowsResponse?>()
