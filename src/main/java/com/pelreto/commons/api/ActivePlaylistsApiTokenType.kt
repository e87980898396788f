/*
 * Gson type token that lets activePlaylistsCall parse the access-token JSON into ApiToken.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class ActivePlaylistsApiTokenType : TypeToken<RemoteAPI.ApiToken>()
