package com.pelreto.commons.api

import com.pelreto.commons.radio.LocalRadio
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.nio.charset.Charset
import okio.ByteString.Companion.decodeBase64

/**
 * Loads the live radio list. Every failure, network errors included, is returned as Result.Error
 * with api.defaultErrorMessage and is never thrown.
 */
suspend fun CoroutineScope.liveRadiosCall(url: String, api: RemoteAPI, client: OkHttpClient, method: String, requestBody: RequestBody) : Result<List<LocalRadio>> {
    return try {

        // Check if we have the API Token
        if (api.savedApiToken == null) {

            // Try to get it from Assets
            val tokenResponse = client.newCall(
                Request.Builder().url("https://api.video-host.example/public/assets/tv-channel/data_tokens.json").build()
            ).execute()
            // The info field is Base64 text decoded with the platform default charset. If the
            // file, JSON or decoding fails, the token stays null and the request below sends an
            // empty header.
            api.savedApiToken = runCatching {
                tokenResponse.body?.string()
                    ?.let { json -> runCatching { Gson().fromJson<RemoteAPI.ApiToken>(json, LiveRadiosCallApiTokenType().type) }.getOrNull() }
                    ?.info
                    ?.decodeBase64()?.string(Charset.defaultCharset())?.takeIf { it.isNotBlank() }
            }.getOrNull()
        }

        // Try to obtain the radio list
        val request = Request.Builder().url(url).header("X-ACCESS-TOKEN", api.savedApiToken ?: "")
            .method(method, requestBody).build()
        // A null body is thrown so the catch below returns an error with the exception attached.
        val radiosResponse = client.newCall(request).execute().body?.string()
        if (radiosResponse != null) {
            if (List::class == String::class) Result.Success(radiosResponse) as Result<List<LocalRadio>>
            else {
                // Parse the radio list from JSON and wrap it as a success
                runCatching {
                    // Unparseable JSON becomes null and falls through to an error with no
                    // exception attached.
                    runCatching { Gson().fromJson<List<LocalRadio>>(radiosResponse, LiveRadiosCallRadiosType().type) }.getOrNull()
                        ?.let { Result.Success(it) }
                }.getOrNull()
                // If cannot parse, there was an error, return the default error message
                    ?: Result.Error(api.defaultErrorMessage)
            }
        } else throw Exception("Null response body")

    } catch (e: Exception) { Result.Error(api.defaultErrorMessage, e) }
}
