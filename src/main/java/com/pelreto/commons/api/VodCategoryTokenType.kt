/*
 * Gives Gson the nullable ApiToken type for the token fetch in vodCategoryShows.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class VodCategoryTokenType : TypeToken<RemoteAPI.ApiToken?>()
