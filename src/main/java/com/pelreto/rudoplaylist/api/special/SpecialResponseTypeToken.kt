/*
 * Captures SpecialResponse as a Gson TypeToken, so fromJson receives its full runtime Type.
 */
package com.pelreto.rudoplaylist.api.special

import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import com.google.gson.reflect.TypeToken

class SpecialResponseTypeToken: TypeToken<SpecialResponse>()
