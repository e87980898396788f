/*
 * Keeps the LocalRadio element type so that Gson builds LocalRadio items rather than maps.
 */
package com.pelreto.commons.api

import com.pelreto.commons.radio.LocalRadio
import com.google.gson.reflect.TypeToken

class LiveRadiosCallRadiosType: TypeToken<List<LocalRadio>>()
