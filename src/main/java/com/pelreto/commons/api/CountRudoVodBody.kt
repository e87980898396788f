/*
 * Fetches the response at a URL as raw text, after making sure an access token is cached on the
 * RemoteAPI instance and sending it as a header. The token is loaded once from a fixed JSON
 * address and base64-decoded. Any exception, including a missing body, becomes an error result
 * with the default message.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend fun countRudoVodBody(
    url: String,
    baseAPI: RemoteAPI,
    client: OkHttpClient,
    method: String = "GET",
    body: RequestBody? = null
): Result<String> {
    return try {
        // Fetch and cache the base64-encoded access token on first use
        if (baseAPI.savedApiToken == null) {
            val tokenRequest = Request.Builder()
                .url("https://api.video-platform.example/public/assets/tv-channel/data_TOKEN_FILE_ID.json")
                .build()
            val tokenResponse = client.newCall(tokenRequest).execute()
            // Left null when parsing or decoding fails or the text is blank, so the next call
            // repeats the fetch.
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
            header("X-ACCESS-TOKEN", baseAPI.savedApiToken ?: "")
            method(method = method, body = body)
        }.build()
        val response = client.newCall(request).execute()
        // There is no parsing here, so any body text, even empty, counts as success.
        response.body?.string()
            ?.let { Result.Success(it) }
            ?: throw Exception("Null response body")
    } catch (e: Exception) { Result.Error(baseAPI.defaultErrorMessage, e) }
}
