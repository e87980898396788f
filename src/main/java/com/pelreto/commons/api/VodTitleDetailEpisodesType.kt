/*
 * Keeps the generic episodes response type at runtime, which Gson needs because type erasure would
 * otherwise lose the list's element type.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class VodTitleDetailEpisodesType : TypeToken<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodEpisode?>>>()
