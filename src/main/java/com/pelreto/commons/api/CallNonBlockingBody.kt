/*
 * Sends an HTTP request with a cached access token and turns the response body into a typed
 * Result. The token is fetched once from a fixed JSON address, base64-decoded and kept on the
 * RemoteAPI instance for later calls. String targets get the raw body, and other types are parsed
 * with Gson.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend inline fun <reified T> callNonBlockingBody(
    url: String,
    baseAPI: RemoteAPI,
    client: OkHttpClient,
    method: String = "GET",
    body: RequestBody? = null
): Result<T> {
    return try {
        // Fetch and cache the base64-encoded access token on first use
        if (baseAPI.savedApiToken == null) {
            val tokenRequest =
                Request.Builder().apply { url("https://api.video-platform.example/public/assets/tv-channel/data_TOKEN_FILE_ID.json") }
                    .build()
            val tokenResponse = client.newCall(tokenRequest).execute()
            // Stays null if parsing fails, info is missing, the base64 is invalid or the decoded
            // text is blank, so the next call tries again.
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
            // With no token the header is still sent, with an empty value.
            header("X-ACCESS-TOKEN", baseAPI.savedApiToken ?: "")
            method(method = method, body = body)
        }.build()
        val response = client.newCall(request).execute()

        response.body?.string()?.run {
            // The reified type makes this check possible, and the raw body is returned unparsed.
            if (T::class == String::class) {
                Result.Success(this as T)
            } else {
                // A failed or null parse gives an error without a cause.
                runCatching {
                    runCatching {
                        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
                    }.getOrNull()?.let { Result.Success(it) }
                }.getOrNull() ?: Result.Error(baseAPI.defaultErrorMessage)
            }
        } ?: throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(baseAPI.defaultErrorMessage, e)
    }
}
