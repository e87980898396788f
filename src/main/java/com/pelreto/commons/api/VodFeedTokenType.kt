/*
 * Captures the non-null ApiToken type as a Gson TypeToken for deserialization.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class VodFeedTokenType : TypeToken<RemoteAPI.ApiToken>()
