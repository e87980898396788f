/*
 * Supplies the RemoteAPI.ImaDaiTokenResponse type that Gson needs to parse response bodies.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class ImaDaiTokenCallResponseType: TypeToken<RemoteAPI.ImaDaiTokenResponse>()
