/*
 * Captures the generic List<RudoPlaylist> type so that Gson can deserialize the list elements.
 */
package com.pelreto.core.api.playlists

import com.google.gson.reflect.TypeToken

class BackupPlaylistsTypeToken : TypeToken<List<RudoPlaylist>>()
