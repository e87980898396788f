/*
 * Captures the ApiToken type so Gson can read the token response in the feed fetch.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class VodFeedApiTokenType : TypeToken<RemoteAPI.ApiToken>()
