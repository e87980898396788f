/*
 * Captures String as a Gson TypeToken, for reflection-based parsing of a plain string value.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class DebugUrlStringType : TypeToken<String>()
