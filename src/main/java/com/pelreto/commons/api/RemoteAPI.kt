/*
 * Wraps the app's HTTP calls to several JSON feeds as suspend functions that return a Result, and
 * declares the Gson-mapped models those feeds decode into. Every fetch goes through
 * callNonBlocking, which moves the work to Dispatchers.IO. It then reaches executeRequest, which
 * turns a null URL into an error before handing off to callNonBlockingBody. Each public method
 * then checks the decoded payload and maps missing data or a non-ok status to Result.Error. All
 * calls share one lazily built OkHttpClient, and the companion exposes a process-wide instance.
 * Top-level helpers follow for JSON conversion, playlist matching, blocking-rule lookup,
 * preferences and local time.
 */
package com.pelreto.commons.api

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.pelreto.commons.api.RemoteAPI.ChannelRule
import com.pelreto.commons.api.RemoteAPI.NowPlayingItem
import com.pelreto.commons.api.RemoteAPI.RudoPlaylist
import com.pelreto.commons.radio.LocalRadio
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.cert.X509Certificate
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.tls.decodeCertificatePem
import okhttp3.tls.HandshakeCertificates
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * The suppression silences the IDE warning about blocking calls inside suspend functions; the
 * request work started from callNonBlocking runs inside withContext(Dispatchers.IO).
 */
@Suppress("BlockingMethodInNonBlockingContext")
class RemoteAPI {
    /**
     * Public and settable, but no method in this class reads it; it holds a BlockingRules value
     * for other callers to set and read.
     */
    var debugBlockingRules: BlockingRules? = null

    /**
     * Internal, so code elsewhere in the module can read and assign it; no method in this class
     * assigns it.
     */
    internal var savedApiToken: String? = null

    /**
     * Fallback text for Result.Error when a response carries no message of its own or the expected
     * data is missing.
     */
    internal val defaultErrorMessage = "Ocurrió un error"
    /**
     * Built on first use and then reused by every request. The TLS handshake trusts the
     * certificate in USERTrustCA as well as the platform's own roots, and connect and read
     * timeouts are 30 s each. If any builder step throws, runCatching falls back to a plain
     * OkHttpClient with platform trust and default timeouts.
     */
    private val mClient: OkHttpClient by lazy {
        runCatching {
            val certificates = HandshakeCertificates.Builder()
                .addTrustedCertificate(USERTrustCA)
                .addPlatformTrustedCertificates()
                .build()
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager)
                .build()
        }.getOrElse { OkHttpClient() }
    }

    /**
     * Reified so the target type T reaches the parser at runtime. The switch to Dispatchers.IO
     * lets callers invoke it from the main thread, and it returns whatever executeRequest yields
     * unchanged.
     */
    private suspend inline fun <reified T> callNonBlocking(
        client: OkHttpClient,
        url: String?,
        method: String = "GET",
        body: RequestBody? = null
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            executeRequest<T>(url, client, method, body)
        }
    }

    /**
     * The shared request of every call: callNonBlockingBody fetches the access token on first use,
     * sends it with the request and parses the body. A call with no URL is an error.
     */
    private suspend inline fun <reified T> executeRequest(
        url: String?,
        client: OkHttpClient,
        method: String,
        body: RequestBody?
    ): Result<T> = url?.let { callNonBlockingBody<T>(it, this, client, method, body) }
        ?: Result.Error(defaultErrorMessage)

    companion object {
        const val TAG = "InfinyRemoteAPI"

        // Compared as a string against InfinyResponse.code in registerFIRToken.
        const val OK_STATUS_CODE = "200"
        // Compared against PlaylistAPIResponse.status in the playlist fetches; any other status,
        // null included, counts as failure.
        const val OK_STATUS = "ok"

        // Base for the cached playlist and radio JSON; a folder segment such as main-channel is
        // appended before the playlist path.
        const val CACHE_URL = "https://cdn.video-platform.example/assets"

        val MEDIA_TYPE_JSON: MediaType = "application/json; charset=utf-8".toMediaType()
        private val MEDIA_TYPE_JPEG = "image/jpeg".toMediaType()

        // Process-wide instance; C13VodEpisode.count calls through it, so those counts use this
        // instance's client.
        val shared: RemoteAPI = RemoteAPI()

        // Parsed from PEM once, when the companion initialises. trimIndent removes the common
        // leading whitespace so the decoder sees the header lines at column zero. A parse failure
        // here surfaces during companion initialisation, outside the runCatching that guards the
        // client build.
        val USERTrustCA: X509Certificate = (
            """-----BEGIN CERTIFICATE-----
MIIF3jCCA8agAwIBAgIQAf1tMPyjylGoG7xkDjUDLTANBgkqhkiG9w0BAQwFADCBiDELMAkGA1UE
BhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK
ExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh
dGlvbiBBdXRob3JpdHkwHhcNMTAwMjAxMDAwMDAwWhcNMzgwMTE4MjM1OTU5WjCBiDELMAkGA1UE
BhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK
ExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh
dGlvbiBBdXRob3JpdHkwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQCAEmUXNg7D2wiz
0KxXDXbtzSfTTK1Qg2HiqiBNCS1kCdzOiZ/MPans9s/B3PHTsdZ7NygRK0faOca8Ohm0X6a9fZ2j
Y0K2dvKpOyuR+OJv0OwWIJAJPuLodMkYtJHUYmTbf6MG8YgYapAiPLz+E/CHFHv25B+O1ORRxhFn
RghRy4YUVD+8M/5+bJz/Fp0YvVGONaanZshyZ9shZrHUm3gDwFA66Mzw3LyeTP6vBZY1H1dat//O
+T23LLb2VN3I5xI6Ta5MirdcmrS3ID3KfyI0rn47aGYBROcBTkZTmzNg95S+UzeQc0PzMsNT79uq
/nROacdrjGCT3sTHDN/hMq7MkztReJVni+49Vv4M0GkPGw/zJSZrM233bkf6c0Plfg6lZrEpfDKE
Y1WJxA3Bk1QwGROs0303p+tdOmw1XNtB1xLaqUkL39iAigmTYo61Zs8liM2EuLE/pDkP2QKe6xJM
lXzzawWpXhaDzLhn4ugTncxbgtNMs+1b/97lc6wjOy0AvzVVdAlJ2ElYGn+SNuZRkg7zJn0cTRe8
yexDJtC/QV9AqURE9JnnV4eeUB9XVKg+/XRjL7FQZQnmWEIuQxpMtPAlR1n6BB6T1CZGSlCBst6+
eLf8ZxXhyVeEHg9j1uliutZfVS7qXMYoCAQlObgOK6nyTJccBz8NUvXt7y+CDwIDAQABo0IwQDAd
BgNVHQ4EFgQUU3m/WqorSs9UgOHYm8Cd8rIDZsswDgYDVR0PAQH/BAQDAgEGMA8GA1UdEwEB/wQF
MAMBAf8wDQYJKoZIhvcNAQEMBQADggIBAFzUfA3P9wF9QZllDHPFUp/L+M+ZBn8b2kMVn54CVVeW
FPFSPCeHlCjtHzoBN6J2/FNQwISbxmtOuowhT6KOVWKR82kV2LyI48SqC/3vqOlLVSoGIG1VeCkZ
7l8wXEskEVX/JJpuXior7gtNn3/3ATiUFJVDBwn7YKnuHKsSjKCaXqeYalltiz8I+8jRRa8YFWSQ
Eg9zKC7F4iRO/Fjs8PRF/iKz6y+O0tlFYQXBl2+odnKPi4w2r78NBc5xjeambx9spnFixdjQg3IM
8WcRiQycE0xyNN+81XHfqnHd4blsjDwSXWXavVcStkNr/+XeTWYRUc+ZruwXtuhxkYzeSf7dNXGi
FSeUHM9h4ya7b6NnJSFd5t0dCy5oGzuCr+yDZ4XUmFF0sbmZgIn/f3gZXHlKYC6SQK5MNyosycdi
yA5d9zZbyuAlJQG03RoHnHcAP9Dc1ew91Pq7P8yF1m9/qS3fuQL39ZeatTXaw2ewh0qpKJ4jjv9c
J2vhsE/zB+4ALtRZh8tSQZXq9EfX7mRBVXyNWQKV3WKdwrnuWih0hKWbt5DHDAff9Yk2dDLWKMGw
sAvgnEzDHNb842m1R0aBL6KCq9NjRHDEjf8tM7qtj3u1cIiuPhnPQCjY/MiQu12ZIvVS5ljFH4gx
Q+6IHdfGjjxDah2nGN59PRbxYvnKkKj9
-----END CERTIFICATE-----""".trimIndent()
        ).decodeCertificatePem()
    }

    /**
     * Fetches any URL as raw text; a null body becomes an empty string, so a success always
     * carries a non-null String.
     */
    suspend fun debugUrl(url: String?): Result<String> =
        when (val response = callNonBlocking<String?>(mClient, url)) {
            is Result.Success -> Result.Success(response.data ?: "")
            is Result.Error -> response
        }

    /**
     * The URL joins folder and key into the cache path, then appends getParams and a random UUID
     * as a bare query token. This makes every request URL unique, so an intermediate cache can't
     * serve an old copy. A null folder or key is interpolated as the text null.
     */
    suspend fun getNowPlayingSchedule(
        key: String?,
        folder: String?
    ): Result<List<NowPlayingItem>> =
        when (val response = callNonBlocking<PlaylistAPIResponse<PlaylistDetailResponse?>>(
            mClient,
            "$CACHE_URL/$folder/playlists/static/playlist_$key.json?$getParams&${UUID.randomUUID()}"
        )) {
            is Result.Success -> {
                val playlistAPIResponse = response.data
                // Items count only when status equals ok. An ok status with null data, or any
                // other status, falls to the error branch, which prefers the server's msj text
                // over the default.
                val items = if (playlistAPIResponse.status == OK_STATUS) {
                    playlistAPIResponse.data?.items
                } else {
                    null
                }
                if (items != null) {
                    Result.Success(items)
                } else {
                    Result.Error(playlistAPIResponse.msj ?: defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Decoded straight into the list with no status or empty check; an empty list is still
     * Success.
     */
    suspend fun getD13NewsFeed() = callNonBlocking<List<D13NewsItem>>(
        mClient,
        "https://www.sports-site.example/export/app_masrecientes.json"
    )

    private val playlistAPI = "https://api.video-platform.example/api/api2/v3/playlists"

    /**
     * Base path for every VOD endpoint below (search, programa, categorias, destacados).
     */
    private val C13VodAPI = "https://www.broadcaster.example/app/feed"

    /**
     * Keeps only entries whose active flag is exactly true, so null entries and null or false
     * flags drop out. The result can be an empty list and still be Success.
     */
    suspend fun getActivePlaylists(): Result<List<RudoPlaylist?>> =
        when (val response = callNonBlocking<PlaylistAPIResponse<List<RudoPlaylist?>?>>(
            mClient,
            "$CACHE_URL/main-channel/playlists/static/playlist.json?$getParams&${UUID.randomUUID()}"
        )) {
            is Result.Success -> {
                val playlistAPIResponse = response.data
                val playlists = if (playlistAPIResponse.status == OK_STATUS) {
                    playlistAPIResponse.data?.filter { playlist -> playlist?.active == true }
                } else {
                    null
                }
                if (playlists != null) {
                    Result.Success(playlists)
                } else {
                    Result.Error(playlistAPIResponse.msj ?: defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Adds only the UUID cache-buster, not getParams.
     */
    suspend fun getGlobalEpg() = callNonBlocking<List<ChannelEpg>>(
        mClient,
        "https://cdn.video-platform.example/assets/main-channel/playlists/global_epg.json?${UUID.randomUUID()}"
    )

    /**
     * A null extraNewsList yields Success(null) rather than an error. mainNews is inserted even
     * when null, so index 0 may hold null.
     */
    suspend fun getT13NewsFeed(): Result<List<T13NewsItem?>?> =
        when (val response = callNonBlocking<T13NewsFeed?>(mClient, "https://api.news-site.example/v2/featured/160")) {
            is Result.Success -> {
                val feed = response.data
                if (feed != null) {
                    // The main news goes first, followed by the extra news
                    Result.Success(
                        feed.extraNewsList
                            ?.toMutableList<T13NewsItem?>()
                            ?.apply {
                                add(0, feed.mainNews)
                            }
                    )
                } else {
                    Result.Error(defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Only a null body is an error; an empty radio list is returned as Success.
     */
    suspend fun getLiveRadios(): Result<List<LocalRadio>> =
        when (val response = callNonBlocking<List<LocalRadio>?>(
            mClient,
            "$CACHE_URL/main-channel/playlists/static/radios.json?${UUID.randomUUID()}"
        )) {
            is Result.Success -> {
                val radios = response.data
                if (radios != null) {
                    Result.Success(radios)
                } else {
                    Result.Error(defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Every failure, transport or parse, is replaced with the default message, so the original
     * error text is discarded. A response whose data is null also becomes an error.
     */
    suspend fun getImaDaiToken(): Result<ImaDaiToken> =
        when (val response = callNonBlocking<ImaDaiTokenResponse>(
            mClient,
            "https://stream-api.example/media/token?id=STREAM_ID_PLACEHOLDER&type=live&tid=TID_PLACEHOLDER&uid=UID_PLACEHOLDER"
        )) {
            is Result.Success -> {
                val token = response.data.data
                if (token != null) {
                    Result.Success(token)
                } else {
                    Result.Error(defaultErrorMessage)
                }
            }
            is Result.Error -> Result.Error(defaultErrorMessage)
        }

    /**
     * Passes the decoded programs list through with no filtering.
     */
    suspend fun getSearchableItems(): Result<List<C13VodShow>> =
        when (val response = callNonBlocking<C13ShowsResponse>(mClient, "$C13VodAPI/search")) {
            is Result.Success -> Result.Success(response.data.programs)
            is Result.Error -> response
        }

    /**
     * For example, id 42, page 2 and ASC give .../programa/42/capitulos/asc?page=2, while DSC or a
     * null order gives .../programa/42/capitulos?page=2. A null id is interpolated as the text
     * null.
     */
    suspend fun getVodTitleDetail(id: String?, page: Int, order: EpisodesOrder?): Result<List<C13VodEpisode>> {
        val isAsc = order == EpisodesOrder.ASC
        val url = "$C13VodAPI/programa/$id/capitulos${
            if (isAsc) {
                "/asc"
            } else {
                ""
            }
        }?page=$page"
        Log.d(TAG, "URL: $url")
        return when (val response = callNonBlocking<C13DataResponse<List<C13VodEpisode>>>(
            mClient,
            url
        )) {
            is Result.Success -> Result.Success(response.data.data)
            is Result.Error -> response
        }
    }

    /**
     * Only the first show in data is used; an empty list becomes an error.
     */
    suspend fun getVodTitleInfo(id: String?): Result<C13VodShow> =
        when (val response = callNonBlocking<C13DataResponse<List<C13VodShow>>>(mClient, "$C13VodAPI/programa/$id")) {
            is Result.Success -> {
                val show = response.data.data.firstOrNull()
                if (show != null) {
                    Result.Success(show)
                } else {
                    Result.Error(defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * After the category list arrives, one request per category with a non-null key runs in
     * sequence in this coroutine, so total time grows with the number of categories. A failed
     * category fetch is only logged and leaves that category's shows as the list response gave
     * them.
     */
    suspend fun getVodFeed(): Result<List<C13VodCategory?>> =
        when (val response = callNonBlocking<C13DataResponse<List<C13VodCategory?>>>(
            mClient,
            "$C13VodAPI/categorias/all"
        )) {
            is Result.Success -> {
                val categories = response.data.data
                // Fills each category with its shows
                categories.forEachIndexed { index, category ->
                    if (category != null) {
                        val key = category.key
                        if (key != null) {
                            val categoryResponse = getVodCategoryShows(key)
                            if (categoryResponse is Result.Success) {
                                // Assigns through categories[index], so the decoded objects are
                                // changed in place and the same list is returned.
                                categories[index]?.shows = categoryResponse.data.programs
                            } else {
                                Log.d(TAG, "Key not found")
                            }
                        }
                    }
                }
                Result.Success(categories)
            }
            is Result.Error -> Result.Error(defaultErrorMessage)
        }

    /**
     * Public on its own and also called once per category by getVodFeed.
     */
    suspend fun getVodCategoryShows(categoryId: String?) =
        callNonBlocking<C13ShowsResponse>(mClient, "$C13VodAPI/categorias/$categoryId")

    suspend fun getVodPromotedShows() =
        callNonBlocking<C13ShowsResponse>(mClient, "$C13VodAPI/destacados")

    /**
     * Only the first event is used; a null or empty list becomes an error.
     */
    suspend fun checkForSpecialEvent(): Result<SpecialEvent> =
        when (val response = callNonBlocking<List<SpecialEvent>?>(
            mClient,
            "https://www.broadcaster.example/app/player-destacado-1.json?${UUID.randomUUID()}"
        )) {
            is Result.Success -> {
                val event = response.data?.firstOrNull()
                if (event != null) {
                    Result.Success(event)
                } else {
                    Result.Error(defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Fetches media info for a key; the wrapped RudoVodInfo carries its m3u8 address.
     */
    suspend fun urlHack(rudoKey: String?) =
        callNonBlocking<C13DataResponse<RudoVodInfo>>(
            mClient,
            "https://api.video-platform.example/api/api2/v3/media/info/$rudoKey"
        )

    /**
     * The response is decoded as a String; the callback=app parameter is part of the request as
     * sent.
     */
    suspend fun countRudoVod(rudoKey: String?) =
        callNonBlocking<String>(mClient, "https://count.video-platform.example/api3/countvideo/${rudoKey}?callback=app")

    /**
     * Appended as a query string only to the cached playlist URLs, in getNowPlayingSchedule and
     * getActivePlaylists.
     */
    private val getParams = "hidden-params=HIDDEN_PARAMS_PLACEHOLDER"

    /**
     * The body is fetched as raw text and parsed here with Gson. Malformed JSON, a null body, or a
     * missing or blank dpssid all end in the same error.
     */
    suspend fun getDPSId(): Result<DPSIdResponse> =
        when (val response = callNonBlocking<String?>(
            mClient,
            "https://redirector.session-service.example/get_dpssid.php"
        )) {
            is Result.Success -> {
                val dpsIdResponse = response.data?.run {
                    runCatching {
                        Gson().fromJson<DPSIdResponse>(this, object : TypeToken<DPSIdResponse>() {}.type)
                    }.getOrNull()
                        ?.takeUnless { it.dpssid.isNullOrBlank() }
                }
                if (dpsIdResponse != null) {
                    Result.Success(dpsIdResponse)
                } else {
                    Result.Error("Couldn't parse dps id")
                }
            }
            is Result.Error -> response
        }

    suspend fun getBlockingRules() =
        callNonBlocking<BlockingRules>(
            mClient,
            "https://www.broadcaster.example/sites/all/libraries/player/app-rules.json?${UUID.randomUUID()}"
        )

    /**
     * Sends the token as a form-encoded POST field. A transport success still fails unless the
     * decoded code equals "200"; otherwise the server's msg, or the default message, is returned.
     */
    suspend fun registerFIRToken(token: String): Result<InfinyResponse> =
        when (val response = callNonBlocking<InfinyResponse>(
            mClient,
            "https://push.app-maker.example/api/v1/API_KEY_PLACEHOLDER/firebase-token/add",
            "POST",
            FormBody.Builder()
                .add("token", token)
                .build()
        )) {
            is Result.Success -> {
                val infinyResponse = response.data
                if (infinyResponse.code == OK_STATUS_CODE) {
                    Result.Success(infinyResponse)
                } else {
                    Result.Error(infinyResponse.msg ?: defaultErrorMessage)
                }
            }
            is Result.Error -> response
        }

    /**
     * Setters are private, so code and msg are filled only by Gson's reflective field writes.
     * Being open, the class can be subclassed.
     */
    open class InfinyResponse {
        var code: String? = null
            private set
            get

        var msg: String? = null
            private set
            get
    }

    /**
     * The snake_case properties mirror JSON keys, because Gson matches fields by name.
     */
    data class RudoPlaylist(
        var key: String?,
        val active: Boolean?,
        val m3u8: String?,
        val live: String?,
        var channel: LocalChannel?,
        val active_item_data: NowPlayingItem?,
        val assetKey: String?,
        val color: String? = null,
        val name_live: String? = null,
        val logo: String? = null,
        val background_image: String? = null,
        val order: Int? = null,
        val is_playlist: Boolean? = null,
        val folder: String? = null
    ) {
        /**
         * ads, key_live and vast have private setters and appear only when the JSON supplies them.
         */
        var ads: String? = null
            private set

        var key_live: String? = null
            private set

        var vast: String? = null
            private set

        /**
         * Gets a random Long on first read and keeps it afterwards, giving each instance a local
         * id. As a body property it is excluded from equals, hashCode and copy, so a copy draws
         * its own id.
         */
        var runtimeId: Long? = null
            get() {
                if (field == null) {
                    field = Random.nextLong()
                }
                return field
            }

        /**
         * Parses the color string with Color.parseColor, e.g. "#FF0000". A null or malformed value
         * gives null instead of throwing.
         */
        fun getBackgroundColor() = color
            ?.run { runCatching { Color.parseColor(this) }.getOrNull() }
    }

    /**
     * The local* fields are var so other code can fill them after decoding; Gson leaves them null
     * unless the JSON has them.
     */
    data class NowPlayingItem(
        val is_ads: Boolean?,
        val duration: Double?,
        val title: String?,
        val description: String?,
        val active: Boolean?,
        val time_playing: String?,
        var localDisplayTime: String?,
        var localDisplayEndTime: String?,
        val image: String?,
        val m3u8: String?,
        var channel: LocalChannel?,
        var localStartTime: LocalTime?,
        var localEndTime: LocalTime?,
    ) {
        /**
         * Returns seconds elapsed since localStartTime as a percentage of duration. For example,
         * start 10:00:00, now 10:15:00 and duration 1800 give 900 × 100 / 1800 = 50. Times carry
         * no date, so a span crossing midnight or a start still ahead gives a negative value. A
         * duration of zero gives Infinity, which toInt clamps to Int.MAX_VALUE, and any thrown
         * exception yields null.
         */
        fun playedPercentage() = runCatching {
            if (localStartTime == null ||
                localEndTime == null ||
                duration == null
            ) {
                return@runCatching null
            } else {
                val currentTime = nowLocalTimeWithSystemOffset()
                val elapsed =
                    Period(localStartTime, currentTime, PeriodType.seconds()).seconds * 100 / duration
                return@runCatching elapsed.toInt()
            }
        }.getOrNull()
    }

    /**
     * Wrapper for the items array in a single playlist's data.
     */
    data class PlaylistDetailResponse(
        val items: List<NowPlayingItem>?
    )

    /**
     * Gson target for the raw body parsed in getDPSId.
     */
    data class DPSIdResponse(val dpssid: String?)

    data class VodTitle(
        val id: String?,
        val title: String?,
        val image: String?
    )

    data class VodCategory(
        val key: String?,
        val title: String?,
        val programs: List<VodTitle>?
    )

    data class VodEpisode(
        val key: String?,
        val title: String?,
        val image: String?,
        val m3u8: String?
    )

    /**
     * Backtick names let the properties match JSON keys that start with a digit.
     */
    data class BlockingRules(
        val applyRules: Boolean?,
        val c13: ChannelRules?,
        val `13e`: ChannelRules?,
        val `13d`: ChannelRules?
    )

    data class ChannelRules(
        val rules: List<ChannelRule>?
    )

    /**
     * close and open hold numeric timestamps as strings, and appliesBlocking converts them for
     * each check.
     */
    data class ChannelRule(
        var close: String?,
        var open: String?,
        val reason: String?,
        val image: String?,
        val context: String?
    ) {
        // Blocks between the close and open timestamps when the context matches
        fun appliesBlocking(timestamp: Long, networkQuery: String?): Boolean {
            // Non-numeric text makes toLong throw out of this method, while a null field means the
            // rule never applies. Both bounds are inclusive: with close 100 and open 200,
            // timestamps 100 and 200 block but 201 doesn't. The context "all" matches any query,
            // null included.
            val close = close?.toLong() ?: return false
            val open = open?.toLong() ?: return false
            val context = context ?: return false
            return (close <= timestamp && timestamp <= open) &&
                    (context == "all" || context == networkQuery)
        }
    }

    /**
     * The body fields have private setters and are filled only from JSON; runtimeId follows the
     * same lazy random scheme as in RudoPlaylist.
     */
    data class EpgEvent(
        val title: String?,
        val episodeTitle: String?
    ) {
        var beginTime: String? = null
            private set

        var endTime: String? = null
            private set

        var id: String? = null
            private set

        var programId: String? = null
            private set

        var runtimeId: Long? = null
            get() {
                if (field == null) {
                    field = Random.nextLong()
                }
                return field
            }
    }

    /**
     * key_live is a mutable body property, outside equals and copy, and stays null unless set or
     * present in the JSON.
     */
    data class ChannelEpg(
        val channel: String,
        val events: List<EpgEvent>
    ) {
        var key_live: String? = null
    }

    /**
     * Common shape for playable items: C13VodEpisode maps url to url_video, while SpecialEvent
     * stores it directly.
     */
    interface RudoMedia {
        val url: String?
        val image: String?
    }

    data class ApiToken(val info: String?)

    /**
     * Generic envelope whose data type comes from the reified type token in callNonBlocking, so
     * Gson decodes data into T.
     */
    data class PlaylistAPIResponse<T>(
        val status: String?,
        val code_error: Int?,
        val msj: String?,
        val data: T
    )

    data class C13ShowsResponse(val programs: List<C13VodShow>)

    data class C13DataResponse<T>(val data: T)
    /**
     * shows is var so getVodFeed can fill it after the category list is decoded.
     */
    data class C13VodCategory(val key: String?, val title: String?, var shows: List<C13VodShow>)
    data class C13VodShow(
        val id: String?,
        val title: String?,
        val image: String?,
        val image_horizontal: String?,
        val category: String?,
        var description: String?
    )

    data class RudoVodInfo(val m3u8: String?)

    data class C13VodEpisode(
        val id: String?,
        val title: String?,
        override val image: String?,
        var url_video: String?,
        val key: String?,
        val duration: String?,
        val show: String
    ) : RudoMedia {
        override val url: String?
            get() = url_video

        /**
         * Fire-and-forget: the request is launched in the caller's scope, so cancelling that scope
         * drops it. The key is trimmed, a null key returns without any call, and the outcome is
         * only logged.
         */
        fun count(scope: CoroutineScope) {
            scope.launch {
                key?.trim()
                    ?.let { rudoKey ->
                        when (val countResponse = shared.countRudoVod(rudoKey)) {
                            is Result.Success -> Log.d(TAG, "Count rudo video response: ${countResponse.data}")
                            is Result.Error -> Log.d(TAG, "Couldn't count rudo vod")
                        }
                    } ?: return@launch
            }
        }
    }

    /**
     * url is var, so holders of an event can replace the playable address after decoding.
     */
    data class SpecialEvent(
        var active: String?,
        val name: String?,
        override var url: String?,
        val title: String?,
        val description: String?,
        override val image: String?
    ) : RudoMedia

    data class ImaDaiToken(
        val authToken: String?
    )

    data class ImaDaiTokenResponse(
        val data: ImaDaiToken?
    )

    /**
     * One main item plus a list of extra items, reordered into a single list by getT13NewsFeed.
     */
    data class T13NewsFeed(
        val mainNews: T13NewsItem?,
        val extraNewsList: List<T13NewsItem>?
    )

    data class T13NewsItem(
        override val title: String?,
        val imagePath: String?,
        val link: String?,
        val categoryName: String?,
    ) : NewsItem {
        /**
         * Prefixes the relative imagePath with the image host; a null path stays null.
         */
        override val image: String?
            get() = imagePath?.let {
                "https://images.news-site.example$it"
            }
        override val category: String?
            get() = categoryName
        /**
         * Prefixes the relative link with the site host; a null link stays null.
         */
        override val resolvedLink: String?
            get() = link?.let {
                "https://www.news-site.example$it"
            }
    }

    /**
     * Maps the feed's Spanish-named fields onto NewsItem. link is returned as is, with no host
     * prefix, unlike T13NewsItem, and fecha is not exposed through the interface.
     */
    data class D13NewsItem(
        val titulo: String?,
        val categoria: String?,
        val imagen: String?,
        val link: String?,
        val fecha: String?,
    ) : NewsItem {
        override val title: String?
            get() = titulo
        override val image: String?
            get() = imagen
        override val category: String?
            get() = categoria
        override val resolvedLink: String?
            get() = link
    }
}

/**
 * Creates a new Gson on every call.
 */
fun <T> T.toJson(): String = Gson().toJson(this)

/**
 * Any Throwable, including malformed JSON, gives null, and JSON whose content is the literal null
 * also gives null.
 */
inline fun <reified T : Any> Gson.fromJson(json: String) = try {
    fromJson<T>(json, object : TypeToken<T>() {}.type)
} catch (e: Throwable) {
    null
}

/**
 * Same contract as the Gson extension above, but with a fresh Gson each call.
 */
inline fun <reified T : Any> String.fromJson() = try {
    Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
} catch (e: Throwable) {
    null
}

/**
 * Matches by whether a playlist's live URL contains the channel id. An index of -1 means no match
 * and gives null, and null entries never match.
 */
fun List<RudoPlaylist?>.getMatchFor(channel: C13Channel): RudoPlaylist? {
    val index = findIndexMatch(channel.id)
    return if (index != -1) getOrNull(index) else null
}

// Index of the first playlist whose live URL contains the query, or -1
fun List<RudoPlaylist?>.findIndexMatch(query: String): Int {
    return indexOfFirst { item -> item?.live?.contains(query) == true }
}

/**
 * Rejects null titles and any title containing the uppercase markers PROMO or TANDA; the check is
 * case-sensitive, so "promo" passes.
 */
fun NowPlayingItem.hasValidTitle(): Boolean {
    return title != null && !title!!.contains("PROMO") && !title!!.contains("TANDA")
}

const val KEY_PREFERENCES = "defaultPreferences"

/**
 * Each access calls getSharedPreferences, and MODE_PRIVATE keeps the file readable only by this
 * app.
 */
val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)

/**
 * Rules are checked in list order, so the first match wins when windows overlap; the result is
 * null if none applies.
 */
fun List<ChannelRule>.findRule(timestamp: Long, networkQuery: String?): ChannelRule? {
    return firstOrNull { it.appliesBlocking(timestamp, networkQuery) }
}

/**
 * The offset in force now, daylight saving included. On API 26+ the zone's current offset gives
 * the same, e.g. -3 h gives -10800 s × 1000 = -10800000 ms.
 */
fun nowLocalTimeWithSystemOffset(): LocalTime {
    // getOffset with the current instant includes any daylight saving offset in force now.
    val offsetMs = TimeZone.getDefault().getOffset(System.currentTimeMillis())

    var localTime = LocalTime.now(DateTimeZone.forOffsetMillis(offsetMs))

    // On API 26+ the result is recomputed from ZonedDateTime's current offset, which also comes
    // from the default zone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        localTime = LocalTime.now(DateTimeZone.forOffsetMillis(ZonedDateTime.now().offset.totalSeconds * 1000))
    }
    return localTime
}

/**
 * The when covers both EpisodesOrder values, so no else branch is needed. The texts are labels
 * shown for the newest-first and oldest-first orders.
 */
val EpisodesOrder.description: String
    get() = when(this) {
        EpisodesOrder.DSC -> "Últimos episodios"
        EpisodesOrder.ASC -> "Primeros episodios"
    }
