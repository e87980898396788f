/*
 * Loads the promoted shows from the given URL and returns them as a Result. Before the main
 * request, and only while RemoteAPI's shared savedApiToken is null, it reads a JSON asset and
 * stores the base64-decoded info field there. Later calls skip that step. The token goes into an
 * X-ACCESS-TOKEN header, and Gson parses the reply into C13ShowsResponse.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend fun RemoteAPI.fetchVodPromotedShows(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.C13ShowsResponse> {
    return try {
        // The access token is fetched once and kept base64-decoded for later calls
        if (savedApiToken == null) {
            val tokenRequest = Request.Builder()
                .url("https://api.video-platform.example/public/assets/tv-channel/data.json")
                .build()
            val responsePlayer = client.newCall(tokenRequest).execute()
            // Any step that fails or yields blank text keeps the token null, so the lookup is
            // retried on the next call.
            savedApiToken = runCatching {
                val jsonPlayer = responsePlayer.body?.string()
                runCatching {
                    Gson().fromJson<RemoteAPI.ApiToken>(
                        jsonPlayer,
                        VodPromotedShowsApiTokenType().type
                    )
                }
                    .getOrNull()
                    ?.let {
                        it.info?.decodeBase64()
                            ?.string(Charset.defaultCharset())
                            ?.takeIf(String::isNotBlank)
                    }
            }.getOrNull()
        }
        val request = Request.Builder()
            .url(url)
            .header("X-ACCESS-TOKEN", savedApiToken ?: "")
            .method(method, body)
            .build()

        val responseText = client.newCall(request).execute().body?.string()
            ?: throw Exception("Null response body")

        // A parse failure turns into an Error without a cause, and exceptions from the calls are
        // caught below.
        runCatching {
            Gson().fromJson<RemoteAPI.C13ShowsResponse>(
                responseText,
                VodPromotedShowsResponseType().type
            )
        }.getOrNull()?.let { Result.Success(it) } ?: Result.Error(defaultErrorMessage)
    } catch (e: Exception) {
        Result.Error(defaultErrorMessage, e)
    }
}
