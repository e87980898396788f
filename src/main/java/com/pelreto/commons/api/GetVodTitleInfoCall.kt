/*
 * Sends one HTTP request with the caller's body on the IO dispatcher and turns the reply into a
 * Result of the caller's type. First it makes sure a token is saved on the RemoteAPI instance,
 * fetching and Base64-decoding it from a fixed JSON endpoint when none is saved, then sends it as
 * X-ACCESS-TOKEN. String callers get the raw body, other types are parsed with Gson, and any
 * failure becomes Result.Error with the API's default message.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

/**
 * Inline with reified T is what lets T::class and TypeToken<T> see the real type argument at
 * runtime; passing GET makes OkHttp reject the required body by throwing, which ends as
 * Result.Error.
 */
internal suspend inline fun <reified T> getVodTitleInfoCall(
    url: String, api: RemoteAPI, client: OkHttpClient, method: String = "POST", body: RequestBody
): Result<T> {
    return withContext(Dispatchers.IO) {
        try {
            // Fetch the access token once and cache it on the API instance
            if (api.savedApiToken == null) {
                val tokenResponse =
                    client.newCall(
                        Request.Builder()
                            .url("https://api.video-platform.example/public/assets/tv-channel/data_token.json")
                            .build()
                    ).execute()
                api.savedApiToken = runCatching {
                    tokenResponse.body?.string()?.let {
                        val token: RemoteAPI.ApiToken? = runCatching {
                            Gson().fromJson<RemoteAPI.ApiToken>(
                                it,
                                object : TypeToken<RemoteAPI.ApiToken>() {}.type
                            )
                        }.getOrNull()

                        // A missing info field, bad Base64 or blank decoded text leaves the token
                        // null, so the next call tries the fetch again.
                        token?.info?.decodeBase64()
                            ?.string(Charset.defaultCharset())?.takeUnless { s -> s.isBlank() }
                    }
                }.getOrNull()
            }

            val request =
                Request.Builder().url(url).header("X-ACCESS-TOKEN", api.savedApiToken.orEmpty())
                    .method(method, body).build()

            val response = client.newCall(request).execute()

            //Response body
            val json: String = response.body?.string() ?: throw Exception("Null response body")

            if (T::class.java == String::class.java) {
                Result.Success(json as T)
            } else {
                runCatching {

                    runCatching {
                        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
                    }.getOrNull()?.let { Result.Success(it) }

                }.getOrNull() ?: Result.Error(api.defaultErrorMessage)
            }

        } catch (e: Exception) {
            Result.Error(api.defaultErrorMessage, e)
        }
    }
}
