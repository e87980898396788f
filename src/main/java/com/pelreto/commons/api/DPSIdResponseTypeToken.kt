/*
 * Gson type token that captures RemoteAPI.DPSIdResponse as a Type for deserialization.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class DPSIdResponseTypeToken : TypeToken<RemoteAPI.DPSIdResponse>()
