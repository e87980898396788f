/*
 * Captures the ApiToken type so Gson can read the token response in the title-detail fetch.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class VodTitleDetailApiTokenType: TypeToken<RemoteAPI.ApiToken>()
