package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64

/**
 * Función API: debugUrlCall
 *
 * Realiza una llamada genérica a una URL y devuelve su contenido sin procesar.
 * Utiliza el token guardado en memoria si está disponible; si no, lo solicita a una URL remota.
 *
 * @param url URL completa a consultar.
 * @param client OkHttpClient utilizado para realizar la petición.
 * @param method Método HTTP (GET/POST).
 * @param body Cuerpo opcional de la petición (puede ser null).
 * @return Result.Success con el contenido como String o Result.Error si ocurre un fallo.
 */
suspend fun RemoteAPI.debugUrlCall(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<String> {
    return try {
        // Si no hay token en memoria, lo solicita y lo almacena.
        if (savedApiToken == null) {
            // The token is fetched only while savedApiToken is null. A failed fetch leaves it
            // null, so the next call tries again.
            val tokenUrl = "https://api.media-platform.example/public/assets/channel/data_token.json"
            val tokenRequest = Request.Builder().url(tokenUrl).build()
            val tokenResponse = client.newCall(tokenRequest).execute()

            // A failed read, parse or decode yields null instead of throwing, so the main request
            // below still runs.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { jsonString ->
                    val apiToken = runCatching {
                        Gson().fromJson<RemoteAPI.ApiToken>(jsonString, DebugUrlApiTokenType().type)
                    }.getOrNull()

                    apiToken?.info?.let {
                        // info holds Base64 text. Invalid Base64 or a blank decoded value gives
                        // null, so no token is stored.
                        it.decodeBase64()?.string(Charset.defaultCharset())?.takeIf(String::isNotBlank)
                    }
                }
            }.getOrNull()
        }

        // Construye la request final con el token y cuerpo proporcionado
        val request = Request.Builder()
            .url(url)
            .header("X-ACCESS-TOKEN", savedApiToken ?: "") // Incluye token si está disponible
            .method(method, body)
            .build()

        // Only a missing body counts as an error. The body text is returned as-is, whatever the
        // HTTP status.
        val responseBody = client.newCall(request).execute().body?.string()
            ?: throw Exception("Null response body")

        // Se devuelve el contenido crudo como éxito
        Result.Success(responseBody)

    } catch (e: Exception) {
        // Error general de red o de lectura
        Result.Error(defaultErrorMessage, e)
    }
}
