/*
 * Serves the channel list from a JSON text built into the class instead of from the network, by
 * overriding the parent repository's getChannels. The returned flow is cold: each time it is
 * collected, Gson parses DEBUG_JSON into a PlaylistsResponse, and any parsing exception is turned
 * into null. The flow then emits the response's data list once, or throws
 * DEFAULT_RUDO_PLAYLIST_ERROR when there is no response or no list. No mutable state is kept, so
 * every collection parses the text again and gets a new list.
 */
package com.pelreto.rudoplaylist.api.playlists

import com.pelreto.rudoplaylist.api.playlists.network.PlaylistsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Una implementación de [PlaylistDefaultRepository] para propósitos de depuración que carga
 * los datos de un JSON de ejemplo incrustado en el código.
 */
class PlaylistDebugRepository : PlaylistDefaultRepository()
{
    /**
     * Holds the sample payload as a compile-time raw string, so its line breaks and indentation
     * are kept as written; JSON ignores that whitespace. Its data array holds five channel entries
     * that differ on purpose: some have empty keys, a null folder and an empty active_item_data,
     * others carry a populated item, and only some include assetKey. How each key lands depends on
     * the fields that PlaylistsResponse declares. Gson by default skips JSON keys with no matching
     * field, so extra keys here do not make parsing fail.
     */
    companion object
    {
        /**
         * Datos de ejemplo en formato JSON para simular la respuesta del endpoint de playlists.
         */
        const val DEBUG_JSON ="""
            {
    "status": "ok",
    "code_error": 0,
    "msj": "",
    "t_found": 9,
    "t_data": 21,
    "data": [
        {
            "key": "",
            "key_live": "news1",
            "name_live": "NEWS1",
            "background_image": "https://cdn.playlist.example/assets/news-press/live/logoApi_e574ba289563ad3cb56a455bc9fc40041697129756.jpg",
            "logo": "https://cdn.playlist.example/assets/news-press/live/logoApi_6a8906db47e3b4397a76a75e7358fad41697129743.png",
            "color": "#ff5a23",
            "order": 100,
            "is_playlist": false,
            "title": "",
            "timezone": "",
            "active": true,
            "live": "",
            "is_schedule": true,
            "active_item_data": {},
            "folder": null,
            "m3u8": "https://redirector.stream.example/hls/news1/playlist.m3u8",
            "vast": "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/vmap_ad_samples&sz=640x480&cust_params=sample_ar%3Dpreonly&ciu_szs=300x250%2C728x90&gdfp_req=1&ad_rule=1&output=vmap&unviewed_position_start=1&env=vp&impl=s&correlator=",
            "ads": "/NETWORK_CODE/app.demotv/news1/leaderboardmobile"
        },
        {
            "key": "PLAYLIST_KEY_1",
            "key_live": "realities",
            "name_live": "Realities",
            "background_image": "",
            "logo": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_bf5d5feebd4fd9f538ec13cabaecf7481697052937.png",
            "color": "#f93d5d",
            "order": 101,
            "is_playlist": true,
            "title": "Realities | React | Miércoles",
            "timezone": "America/Santiago",
            "active": true,
            "live": "https://playlist.example/live/realities",
            "is_schedule": true,
            "active_item_data": {
                "is_ads": false,
                "title": "Mundos Opuestos 2 | Capítulo 45",
                "description": "",
                "image": "https://cdn.playlist.example/upload/cl2/demo-tv/1177358/s_6527487d151b5_0.jpg",
                "time_playing": "00:07:58"
            },
            "folder": "demo-tv",
            "vast": "https://playlist.example/ads/vmap/live/realities",
            "ads": "/NETWORK_CODE/app.demotv/realities/leaderboardmobile",
            "m3u8": "https://redirector.stream.example/hls/realities/playlist.m3u8"
        },
        {
            "key": "",
            "key_live": "demotv",
            "name_live": "DEMOTV",
            "background_image": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_f261572da13020e759b95e30785cef231697139693.jpg",
            "logo": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_483190e5e823aa6e3c970de546d089851697139681.png",
            "color": "#ff6c1c",
            "order": 102,
            "is_playlist": false,
            "title": "",
            "timezone": "",
            "active": true,
            "live": "",
            "is_schedule": true,
            "active_item_data": {},
            "folder": null,
            "m3u8": "https://redirector.stream.example/hls/demotv/playlist.m3u8",
            "vast": "https://playlist.example/ads/vmap/live/demotv",
            "assetKey": "ASSET_KEY",
            "ads": "/NETWORK_CODE/app.demotv/demotv/leaderboardmobile"
        },
        {
            "key": "PLAYLIST_KEY_2",
            "key_live": "festival",
            "name_live": "Festival",
            "background_image": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_bffb53896eecc52543bcaea3ef5d4d781697053206.png",
            "logo": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_aecf8300cd802a4b949c6db959b13f261697053193.png",
            "color": "#b676c1",
            "order": 104,
            "is_playlist": true,
            "title": "Festival | Miércoles",
            "timezone": "America/Santiago",
            "active": true,
            "live": "https://playlist.example/live/festival",
            "is_schedule": true,
            "active_item_data": {
                "is_ads": false,
                "title": "Presentación Salvatore Adamo | Viña 2004",
                "description": "",
                "image": "https://cdn.playlist.example/upload/cl2/demo-tv/1084867/s_64de4f2cec1ee_0.jpg",
                "time_playing": "00:39:33"
            },
            "folder": "demo-tv",
            "vast": "https://playlist.example/ads/vmap/live/festival",
            "ads": "/NETWORK_CODE/app.demotv/festival/leaderboardmobile",
            "m3u8": "https://redirector.stream.example/hls/festival/playlist.m3u8"
        },
        {
            "key": "PLAYLIST_KEY_3",
            "key_live": "cultura",
            "name_live": "Cultura",
            "background_image": "",
            "logo": "https://cdn.playlist.example/assets/demo-tv/live/logoApi_1a1e30885de964ecb7852e0bb09bd1821697052655.png",
            "color": "#fbb03b",
            "order": 120,
            "is_playlist": true,
            "title": "Cultura | Miércoles",
            "timezone": "America/Santiago",
            "active": true,
            "live": "https://playlist.example/live/cultura",
            "is_schedule": true,
            "active_item_data": {
                "is_ads": false,
                "title": "Ciudadanas | Transporte",
                "description": "",
                "image": "https://cdn.playlist.example/upload/cl2/demo-tv/1049637/s_647fad0f0127c_0.jpg",
                "time_playing": "00:08:50"
            },
            "folder": "demo-tv",
            "vast": "https://playlist.example/ads/vmap/live/cultura",
            "ads": "/NETWORK_CODE/app.demotv/cultura/leaderboardmobile",
            "assetKey": "ASSET_KEY",
            "m3u8": "https://redirector.stream.example/hls/cultura/playlist.m3u8"
        }
    ]
}
        """
    }

    /**
     * Devuelve una lista de canales parseados desde el JSON de depuración [DEBUG_JSON].
     *
     * Este método simula la obtención de datos de la red al deserializar el JSON local.
     * Lanza [DEFAULT_RUDO_PLAYLIST_ERROR] si la deserialización falla o no hay datos.
     *
     * @return Un [Flow] de una lista de [RudoPlaylist].
     */
    override suspend fun getChannels(): Flow<List<RudoPlaylist>> = flow {
        // runCatching catches any exception thrown while parsing, such as malformed JSON or a type
        // mismatch. getOrNull then turns that failure into null, so a failed parse and a response
        // without data both end in the same throw below.
        val playlist = runCatching {
            // The anonymous TypeToken subclass passes the full target type to Gson. For the
            // non-generic PlaylistsResponse this gives the same result as passing the class
            // itself. A new Gson instance is created on every collection.
            Gson().fromJson<PlaylistsResponse>(DEBUG_JSON, object : TypeToken<PlaylistsResponse>() {}.type)
        }.getOrNull()
        // The elvis operator throws when either the parse failed or data came back null. The throw
        // happens inside the flow builder, so the collector gets the exception and nothing is
        // emitted. An empty list is not null, so it is still emitted normally. Only a missing list
        // leads to the error. With the embedded text and a successful parse, one list with the
        // five sample channels is emitted, and then the flow completes.
        emit(playlist?.data ?: throw DEFAULT_RUDO_PLAYLIST_ERROR)
    }

}
