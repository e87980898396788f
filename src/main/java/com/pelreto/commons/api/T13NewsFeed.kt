/*
 * Requests the news feed at the given url and parses its JSON into a T13NewsFeed inside Result. It
 * shares the cached savedApiToken on RemoteAPI, fetching and base64-decoding a token only while
 * that field is null. The token is sent in the X-ACCESS-TOKEN header, and every caught Exception
 * turns into Result.Error with defaultErrorMessage.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString.Companion.decodeBase64

internal suspend fun RemoteAPI.t13NewsFeed(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.T13NewsFeed> {
    return try {
        if (savedApiToken == null) {
            //no cached api token yet, fetch it; the token is sent base64-encoded in `info`.
            val tokenResponse = client.newCall(
                Request.Builder().url("https://api.video-platform.example/public/assets/tv-channel/data_a95ca2d6dd535cfa7a7943561475e23e.json")
                    .build()
            ).execute()
            // Each step can yield null. A missing body, bad JSON, a failed cast, undecodable
            // base64 or blank text all leave savedApiToken null, so the fetch repeats on the next
            // call.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { tokenJson ->
                    runCatching {
                        Gson().fromJson(tokenJson, T13NewsFeedTokenType().type) as RemoteAPI.ApiToken?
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
            Request.Builder().url(url)
                .header("X-ACCESS-TOKEN", savedApiToken ?: "")
                .method(method, body = body).build()
        ).execute()
        // A null body throws and is caught below, so that Error carries the exception. An
        // unparseable body returns an Error without one.
        response.body?.string()?.let { stringResult ->
            runCatching {
                Gson().fromJson(stringResult, T13NewsFeedResponseType().type) as RemoteAPI.T13NewsFeed?
            }.getOrNull()?.let { return@let Result.Success(it) } ?: Result.Error(message = defaultErrorMessage)
        } ?: throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(message = defaultErrorMessage, exception = e)
    }
}
