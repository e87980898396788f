/*
 * Keeps the nested generic type so Gson builds the playlist list inside activePlaylistsCall's
 * response.
 */
package com.pelreto.commons.api

import com.google.gson.reflect.TypeToken

internal class ActivePlaylistsResponseType :
    TypeToken<RemoteAPI.PlaylistAPIResponse<List<RemoteAPI.RudoPlaylist?>>>()
