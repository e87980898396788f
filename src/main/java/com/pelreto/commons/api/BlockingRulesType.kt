/*
 * Type token that blockingRulesCall passes to Gson to parse the response body into BlockingRules.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class BlockingRulesType : TypeToken<RemoteAPI.BlockingRules>()
