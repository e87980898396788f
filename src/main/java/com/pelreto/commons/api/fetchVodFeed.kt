/*
 * Loads VOD categories from the given URL and wraps the outcome in Result. While RemoteAPI's
 * shared savedApiToken is null, it first fetches a JSON asset, base64-decodes its info field and
 * stores the text there for later calls to reuse. The main request then sends that token in an
 * X-ACCESS-TOKEN header, and Gson parses the response body.
 */
package com.pelreto.commons.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset

internal suspend fun RemoteAPI.fetchVodFeed(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodCategory?>>> {
    return try {
        // The access token is fetched once and kept base64-decoded for later calls
        if (savedApiToken == null) {
            val tokenRequest = Request.Builder()
                .url("https://api.video-platform.example/public/assets/tv-channel/data.json")
                .build()
            val responsePlayer = client.newCall(tokenRequest).execute()
            // A failure to read, parse or decode leaves the token null, and so does a blank
            // result, so the next call tries again.
            savedApiToken = runCatching {
                val jsonPlayer = responsePlayer.body?.string()
                runCatching {
                    Gson().fromJson<RemoteAPI.ApiToken>(
                        jsonPlayer,
                        VodFeedApiTokenType().type
                    )
                }
                    .getOrNull()
                    ?.let {
                        it.info?.decodeBase64()
                            ?.string(Charset.defaultCharset())
                            ?.takeIf(String::isNotBlank)
                    }
            }.getOrNull()
        }
        val request = Request.Builder()
            .url(url)
            .header("X-ACCESS-TOKEN", savedApiToken ?: "")
            .method(method, body)
            .build()

        val responseText = client.newCall(request).execute().body?.string()
            ?: throw Exception("Null response body")

        // An unparseable body gives an Error without a cause, while network exceptions reach the
        // catch with theirs.
        runCatching {
            Gson().fromJson<RemoteAPI.C13DataResponse<List<RemoteAPI.C13VodCategory?>>>(
                responseText,
                VodFeedCategoriesType().type
            )
        }.getOrNull()?.let { Result.Success(it) } ?: Result.Error(defaultErrorMessage)
    } catch (e: Exception) {
        Result.Error(defaultErrorMessage, e)
    }
}
