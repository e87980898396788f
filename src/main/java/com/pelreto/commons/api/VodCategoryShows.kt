/*
 * Loads the shows of a VOD category from url and parses the JSON into a C13ShowsResponse wrapped
 * in Result. When savedApiToken on RemoteAPI is still null, it first downloads a token,
 * base64-decodes its info field and stores it for reuse. It then sends the request with that token
 * in X-ACCESS-TOKEN, and every caught Exception yields Result.Error.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString.Companion.decodeBase64

internal suspend fun RemoteAPI.vodCategoryShows(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.C13ShowsResponse> {
    return try {
        if (savedApiToken == null) {
            //no cached api token yet, fetch it; the token is sent base64-encoded in `info`.
            val tokenResponse = client.newCall(
                Request.Builder().url("https://api.video-platform.example/public/assets/tv-channel/data_a95ca2d6dd535cfa7a7943561475e23e.json")
                    .build()
            ).execute()
            // runCatching turns any failure into null, as does a blank decoded string. The field
            // then stays null and the next call tries the token fetch again.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { tokenJson ->
                    runCatching {
                        Gson().fromJson(tokenJson, VodCategoryTokenType().type) as RemoteAPI.ApiToken?
                    }.getOrNull()
                        ?.info
                        ?.let { info ->
                            info.decodeBase64()?.string(Charset.defaultCharset())
                                ?.takeIf { it.isNotBlank() }
                        }
                }
            }.getOrNull()
        }
        val response: Response = client.newCall(
            Request.Builder().url(url).header("X-ACCESS-TOKEN", savedApiToken ?: "")
                .method(method, body = body).build()
        ).execute()
        // With no body an exception is thrown and caught, so that Error includes it. If parsing
        // fails, the Error has only defaultErrorMessage.
        response.body?.string()?.let { stringResult ->
            runCatching {
                Gson().fromJson(stringResult, VodCategoryShowsResponseType().type) as RemoteAPI.C13ShowsResponse?
            }.getOrNull()?.let { return@let Result.Success(it) } ?: Result.Error(message = defaultErrorMessage)
        } ?: throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(message = defaultErrorMessage, exception = e)
    }
}
