/*
 * Supplies Gson with the RudoPlaylist type for deserializing the default playlist.
 */
package com.pelreto.core.api.playlists

import com.google.gson.reflect.TypeToken

class DefaultPlaylistTypeToken : TypeToken<RudoPlaylist>()
