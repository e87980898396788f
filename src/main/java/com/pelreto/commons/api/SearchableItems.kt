/*
 * Sends one request to the given url and turns its JSON body into a C13ShowsResponse wrapped in
 * Result. First, while savedApiToken on RemoteAPI is null, it fetches an access token and caches
 * it there so later calls reuse it. The token goes out in the X-ACCESS-TOKEN header, and any
 * Exception becomes a Result.Error.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString.Companion.decodeBase64

internal suspend fun RemoteAPI.searchableItems(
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
            // A failure in reading, Gson parsing or base64 decoding, or a blank decoded value,
            // leaves the token null, so the next call fetches it again.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { tokenJson ->
                    runCatching {
                        Gson().fromJson(tokenJson, SearchableItemsCallApiTokenType().type) as RemoteAPI.ApiToken?
                    }.getOrNull()
                        ?.info
                        ?.let { info ->
                            info.decodeBase64()?.string(Charset.defaultCharset())
                                ?.takeIf { it.isNotBlank() }
                        }
                }
            }.getOrNull()
        }
        // With no token the header is still sent, with an empty value.
        val response: Response = client.newCall(
            Request.Builder().url(url)
                .header("X-ACCESS-TOKEN", savedApiToken ?: "")
                .method(method, body = body).build()
        ).execute()
        // A null body throws into the catch, giving an Error with the exception. A body that fails
        // to parse gives an Error with only defaultErrorMessage.
        response.body?.string()?.let { stringResult ->
            runCatching {
                Gson().fromJson(stringResult, SearchableItemsResponseType().type) as RemoteAPI.C13ShowsResponse?
            }.getOrNull()?.let { return@let Result.Success(it) } ?: Result.Error(message = defaultErrorMessage)
        } ?: throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(message = defaultErrorMessage, exception = e)
    }
}
