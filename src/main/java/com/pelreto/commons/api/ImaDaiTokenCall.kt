package com.pelreto.commons.api

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.nio.charset.Charset
import okio.ByteString.Companion.decodeBase64

/**
 * Fetches the IMA DAI token response. Every failure, network errors included, comes back as
 * Result.Error with api.defaultErrorMessage and is never thrown.
 */
suspend fun CoroutineScope.imaDaiTokenCall(url: String, api: RemoteAPI, client: OkHttpClient, method: String, requestBody: RequestBody) : Result<RemoteAPI.ImaDaiTokenResponse> {
    return try {

        // Check if we have the API Token
        if (api.savedApiToken == null) {

            // Try to get it from Assets
            val tokenResponse = client.newCall(
                Request.Builder().url("https://api.video-host.example/public/assets/tv-channel/data_tokens.json").build()
            ).execute()
            // The token is cached on api, so the assets request runs only while savedApiToken is
            // null. A missing, undecodable or blank value stays null and is fetched again next
            // call.
            api.savedApiToken = runCatching {
                tokenResponse.body?.string()
                    ?.let { json -> runCatching { Gson().fromJson<RemoteAPI.ApiToken>(json, ImaDaiTokenCallApiTokenType().type) }.getOrNull() }
                    ?.info
                    ?.decodeBase64()?.string(Charset.defaultCharset())?.takeIf { it.isNotBlank() }
            }.getOrNull()
        }

        // Try to obtain the IMA DAI token
        val request = Request.Builder().url(url).header("X-ACCESS-TOKEN", api.savedApiToken ?: "")
            .method(method, requestBody).build()
        // A null body is thrown so the catch below returns an error with the exception attached.
        val responseBody = client.newCall(request).execute().body?.string()
        if (responseBody != null) {
            if (RemoteAPI.ImaDaiTokenResponse::class == String::class) Result.Success(responseBody) as Result<RemoteAPI.ImaDaiTokenResponse>
            else {
                // Parse from JSON and wrap the parsed value as a success
                runCatching {
                    // A Gson failure becomes null here and falls through to an error with no
                    // exception attached.
                    runCatching { Gson().fromJson<RemoteAPI.ImaDaiTokenResponse>(responseBody, ImaDaiTokenCallResponseType().type) }.getOrNull()
                        ?.let { Result.Success(it) }
                }.getOrNull()
                // If cannot parse, there was an error, return the default error message
                    ?: Result.Error(api.defaultErrorMessage)
            }
        } else throw Exception("Null response body")

    } catch (e: Exception) { Result.Error(api.defaultErrorMessage, e) }
}
