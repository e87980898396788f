/*
 * Loads a title's episodes from the given URL and wraps the outcome in Result. While RemoteAPI's
 * shared savedApiToken is null, it first fetches a JSON asset and stores its info field there,
 * base64-decoded, for all later calls to reuse. The main request carries the token in an
 * X-ACCESS-TOKEN header, and Gson parses its body into a list of episodes.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend fun RemoteAPI.fetchVodTitleDetail(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodEpisode?>>> {
    return try {
        // The access token is fetched once and kept base64-decoded for later calls
        if (savedApiToken == null) {
            val tokenRequest = Request.Builder()
                .url("https://api.video-platform.example/public/assets/tv-channel/data.json")
                .build()
            val responsePlayer = client.newCall(tokenRequest).execute()
            // A failure to read, parse or decode, or a blank decoded string, leaves the token
            // null, so a later call fetches it again.
            savedApiToken = runCatching {
                val jsonPlayer = responsePlayer.body?.string()
                runCatching {
                    Gson().fromJson<RemoteAPI.ApiToken>(
                        jsonPlayer,
                        VodTitleDetailApiTokenType().type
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

        // Unparseable JSON gives an Error without a cause, and network exceptions are caught below
        // with their cause kept.
        runCatching {
            Gson().fromJson<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodEpisode?>>>(
                responseText,
                VodTitleDetailEpisodesType().type
            )
        }.getOrNull()?.let { Result.Success(it) } ?: Result.Error(defaultErrorMessage)
    } catch (e: Exception) {
        Result.Error(defaultErrorMessage, e)
    }
}
