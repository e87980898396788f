/*
 * Captures PlaylistAPIResponse<PlaylistDetailResponse> so that Gson keeps the nested generic type
 * while parsing.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

class NowPlayingScheduleCallResponseType: TypeToken<RemoteAPI.PlaylistAPIResponse<RemoteAPI.PlaylistDetailResponse>>()
