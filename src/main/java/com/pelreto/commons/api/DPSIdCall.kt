/*
 * Requests the given URL with the cached access token and returns the raw response body as a
 * String. The token step matches the other RemoteAPI calls. When savedApiToken is null, a fixed
 * JSON document is downloaded, its info field is Base64-decoded with the platform default charset,
 * and a blank result is discarded.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64

fun RemoteAPI.dpsIdCall(url: String, client: OkHttpClient, method: String, body: RequestBody?): Result<String> {

    return try {
        if (savedApiToken==null) {
            // The access token is fetched once and cached; a failure while reading it leaves it unset
            val tokenResponse = client.newCall(Request.Builder().url("https://api.media-host.example/public/assets/channel-a/data_a95ca2d6dd535cfa7a7943561475e23e.json").build())
                .execute()
            savedApiToken = runCatching {
                val tokenJson = tokenResponse.body?.string()
                val apiToken = runCatching {
                    Gson().fromJson(tokenJson, object : TypeToken<RemoteAPI.ApiToken>() {}.type) as RemoteAPI.ApiToken
                }
                val info = apiToken.getOrNull()?.info
                if (info!=null) {
                    info.decodeBase64()?.string(Charset.defaultCharset())?.takeIf { it.isNotBlank() } }
                else null
            }.getOrNull()
        }
        // Without a token, the X-ACCESS-TOKEN header is still sent, with an empty value.
        val response = client.newCall(Request.Builder().url(url).header("X-ACCESS-TOKEN", savedApiToken?:"").method(method, body).build()).execute()
        val responseBody = response.body?.string()
        if (responseBody != null) {
            when (String::class.java) {
                // The body text is returned unchanged, with no JSON parsing.
                String::class.java -> Result.Success(responseBody)
                else -> runCatching {
                    runCatching {
                        val fromJson = Gson().fromJson(responseBody, object : TypeToken<String>() {}.type) as String
                        Result.Success(fromJson)
                    }.getOrNull()
                }.getOrNull() ?: Result.Error(defaultErrorMessage)
            }
        } else throw Exception("Null response body")
    } catch (e: Exception) {
        // Network errors from either request, including the token download, and the null-body case
        // arrive here with the exception attached.
        Result.Error(defaultErrorMessage, e)
    }
}
