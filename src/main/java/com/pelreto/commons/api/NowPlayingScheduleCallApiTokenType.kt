/*
 * Supplies the RemoteAPI.ApiToken type that Gson needs to parse the token JSON.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class NowPlayingScheduleCallApiTokenType: TypeToken<RemoteAPI.ApiToken>()
