/*
 * Performs a single authenticated HTTP call off the main thread and maps the answer to Result<T>.
 * The shared token lives in api.savedApiToken: it is fetched lazily from a JSON document whose
 * info field holds Base64 text and reused by later calls while set. The request then carries it in
 * a header, and the reply is returned as text for String or deserialized with Gson otherwise.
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

internal suspend inline fun <reified T> registerFIRTokenCall(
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
                // Only the parsing is wrapped here; if the token request itself fails, execute
                // throws and the outer catch returns Error with that exception.
                api.savedApiToken = runCatching {
                    tokenResponse.body?.string()?.let {
                        val token: RemoteAPI.ApiToken? = runCatching {
                            Gson().fromJson<RemoteAPI.ApiToken>(
                                it,
                                object : TypeToken<RemoteAPI.ApiToken>() {}.type
                            )
                        }.getOrNull()

                        token?.info?.decodeBase64()
                            ?.string(Charset.defaultCharset())?.takeUnless { s -> s.isBlank() }
                    }
                }.getOrNull()
            }

            // When no token could be decoded the header is still sent, with an empty value.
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
                        // TypeToken of the reified T keeps generic arguments such as List<Foo>;
                        // Gson gives null for an empty body, which like a parse error yields Error
                        // without an exception.
                        Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
                    }.getOrNull()?.let { Result.Success(it) }

                }.getOrNull() ?: Result.Error(api.defaultErrorMessage)
            }

        } catch (e: Exception) {
            Result.Error(api.defaultErrorMessage, e)
        }
    }
}
