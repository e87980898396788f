package com.pelreto.commons.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64

/**
 * Fetches the access token on first use, then sends the request and parses the body as a JSON
 * list; any exception becomes Result.Error with the default message.
 */
fun RemoteAPI.d13NewsFeedCall(url: String, client: OkHttpClient, method: String, body: RequestBody?): Result<List<RemoteAPI.D13NewsItem>> {

    return try {
        if (savedApiToken==null) {
            // The access token is fetched once and cached; a failure while reading it leaves it unset
            val response = client.newCall(Request.Builder().url("https://api.media-host.example/public/assets/channel-a/data_a95ca2d6dd535cfa7a7943561475e23e.json").build())
                .execute()
            val apiToken1 = runCatching {
                val str1 = response.body?.string()
                val gson = Gson()
                val obj1 = runCatching {
                    gson.fromJson(str1, object : TypeToken<RemoteAPI.ApiToken>() {}.type) as RemoteAPI.ApiToken
                }
                val o = obj1.getOrNull()?.info
                if (o!=null) {
                    // The info field is Base64; invalid Base64 decodes to null and a blank decoded
                    // string counts as no token, so the next call fetches again.
                    val decodeBase641 = o.decodeBase64()
                    val charset1 = Charset.defaultCharset()
                    val str2 = decodeBase641?.string(charset1)
                    str2?.takeIf { it.isNotBlank() } }
                else null
            }.getOrNull()
            savedApiToken = apiToken1
        }
        val call = client.newCall(Request.Builder().url(url).header("X-ACCESS-TOKEN", savedApiToken?:"").method(method, body).build()).execute()
        val responseBody = call.body?.string()
        // A null body throws here, so the catch returns an error carrying that exception.
        if (responseBody != null) {
            when (List::class.java as Class<*>) {
                String::class.java -> Result.Success(responseBody as List<RemoteAPI.D13NewsItem>)
                else -> runCatching {
                    val gson = Gson()
                    runCatching {
                        // Malformed JSON, or JSON that parses to null, fails this cast and ends as
                        // Result.Error without an exception attached.
                        val fromJson = gson.fromJson(responseBody, object : TypeToken<List<RemoteAPI.D13NewsItem>>() {}.type) as List<RemoteAPI.D13NewsItem>
                        Result.Success(fromJson)
                    }.getOrNull()
                }.getOrNull() ?: Result.Error(defaultErrorMessage)
            }
        } else throw Exception("Null response body")
    } catch (e: Exception) {
        Result.Error(defaultErrorMessage, e)
    }
}
