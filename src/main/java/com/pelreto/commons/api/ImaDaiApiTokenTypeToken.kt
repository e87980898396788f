/*
 * Gson type token capturing RemoteAPI.ApiToken, the type the calls read from the token document.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class ImaDaiApiTokenTypeToken : TypeToken<RemoteAPI.ApiToken>()
