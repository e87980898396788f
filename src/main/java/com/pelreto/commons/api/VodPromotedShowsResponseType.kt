/*
 * Gives Gson the runtime type to parse the promoted-shows response into.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class VodPromotedShowsResponseType : TypeToken<RemoteAPI.C13ShowsResponse>()
