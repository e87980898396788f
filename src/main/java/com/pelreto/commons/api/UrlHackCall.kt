/*
 * Runs one HTTP request on the IO dispatcher, adding an access token that is fetched once from a
 * JSON endpoint, Base64-decoded and kept on the RemoteAPI instance. The reply comes back as
 * Result.Success with raw text or a Gson-parsed T, or as Result.Error carrying the API's default
 * message.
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

internal suspend inline fun <reified T> urlHackCall(
  url: String,
  api: RemoteAPI,
  client: OkHttpClient,
  method: String = "POST",
  body: RequestBody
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

						token?.info?.decodeBase64()
							?.string(Charset.defaultCharset())?.takeUnless { s -> s.isBlank() }
					}
				}.getOrNull()
			}

			val request =
				Request.Builder().url(url).header("X-ACCESS-TOKEN", api.savedApiToken.orEmpty())
					.method(method, body).build()

			// The body is read whatever the HTTP status code, so an error reply is also returned
			// raw or parsed as T.
			val response = client.newCall(request).execute()

			//Response body
			val json: String = response.body?.string() ?: throw Exception("Null response body")

			// This check lets String callers skip Gson; the cast below cannot fail because T is
			// String in that branch.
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
