/*
 * Requests a list of special events from the given URL and parses the JSON array into a Result. It
 * first makes sure a token is cached on the RemoteAPI instance, fetching and base64-decoding it
 * when absent, and then sends it in the X-ACCESS-TOKEN header. Network errors and a missing body
 * become errors that carry the exception, while parse failures become errors without one.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend fun checkForSpecialEventBody(
    url: String,
    baseAPI: RemoteAPI,
    client: OkHttpClient,
    method: String = "GET",
    body: RequestBody? = null
): Result<List<RemoteAPI.SpecialEvent>> {
    return try {
        // Fetch and cache the base64-encoded access token on first use
        if (baseAPI.savedApiToken == null) {
            val tokenRequest =
                Request.Builder().apply { url("https://api.video-platform.example/public/assets/tv-channel/data_TOKEN_FILE_ID.json") }
                    .build()
            val tokenResponse = client.newCall(tokenRequest).execute()
            // A body that cannot be parsed, lacks info, or decodes to blank text leaves the token
            // null, so later calls fetch it again.
            baseAPI.savedApiToken = runCatching {
                val apiToken = runCatching {
                    Gson().fromJson<RemoteAPI.ApiToken?>(
                        tokenResponse.body?.string(),
                        object : TypeToken<RemoteAPI.ApiToken>() {}.type
                    )
                }.getOrNull()
                apiToken?.info?.decodeBase64()?.string(Charset.defaultCharset())?.run { if (this.isBlank()) null else this }
            }.getOrNull()
        }
        val request = Request.Builder().apply {
            url(url)
            // The header value is empty when no token could be obtained.
            header("X-ACCESS-TOKEN", baseAPI.savedApiToken ?: "")
            method(method = method, body = body)
        }.build()
        val response = client.newCall(request).execute()

        response.body?.string()?.run {
            runCatching {
                runCatching {
                    // An empty body makes Gson return null, which also falls through to the
                    // default error.
                    Gson().fromJson<List<RemoteAPI.SpecialEvent>>(
                        this,
                        object : TypeToken<List<RemoteAPI.SpecialEvent>>() {}.type
                    )
                }.getOrNull()?.let { Result.Success(it) }
            }.getOrNull() ?: Result.Error(baseAPI.defaultErrorMessage)
        } ?: throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(baseAPI.defaultErrorMessage, e)
    }
}
