package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64

/**
 * Función API: blockingRulesCall
 *
 * Realiza una llamada a una URL que devuelve reglas de bloqueo.
 * Utiliza un token de acceso previamente obtenido para autenticar la petición.
 *
 * @param url URL completa donde se encuentra el JSON de reglas de bloqueo.
 * @param client OkHttpClient para realizar la petición.
 * @param method Método HTTP (GET, POST, etc.).
 * @param body Cuerpo opcional de la petición.
 * @return Result.Success con los datos parseados o Result.Error si hay un fallo.
 */
suspend fun RemoteAPI.blockingRulesCall(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.BlockingRules> {
    // Network failures in either request become Result.Error carrying the exception.
    return try {
        // Obtiene el token si aún no ha sido guardado
        if (savedApiToken == null) {
            // The token is fetched only while savedApiToken is null. After a failure it stays null
            // and is retried next call.
            val tokenUrl = "https://api.media-platform.example/public/assets/channel/data_token.json"
            val tokenRequest = Request.Builder().url(tokenUrl).build()
            val tokenResponse = client.newCall(tokenRequest).execute()

            // Any read, parse or decode failure gives null, so the rules request is sent with an
            // empty X-ACCESS-TOKEN.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { jsonString ->
                    val apiToken = runCatching {
                        Gson().fromJson<RemoteAPI.ApiToken>(jsonString, BlockingRulesApiTokenType().type)
                    }.getOrNull()

                    // Invalid Base64 or a blank decoded value leaves no token.
                    apiToken?.info?.let {
                        it.decodeBase64()?.string(Charset.defaultCharset())?.takeIf(String::isNotBlank)
                    }
                }
            }.getOrNull()
        }

        // Ejecuta la petición usando el token
        val request = Request.Builder()
            .url(url)
            .header("X-ACCESS-TOKEN", savedApiToken ?: "")
            .method(method, body)
            .build()

        val responseBody = client.newCall(request).execute().body?.string()
            ?: throw Exception("Null response body")

        // Intenta convertir la respuesta JSON en un objeto BlockingRules
        val blockingRules = runCatching {
            // Malformed JSON is turned into null rather than propagating.
            Gson().fromJson<RemoteAPI.BlockingRules>(responseBody, BlockingRulesType().type)
        }.getOrNull()

        // A parse failure returns Result.Error without a cause attached.
        blockingRules?.let { Result.Success(it) }
            ?: Result.Error(defaultErrorMessage)

    } catch (e: Exception) {
        Result.Error(defaultErrorMessage, e)
    }
}
