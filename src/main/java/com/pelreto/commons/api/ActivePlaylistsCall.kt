package com.pelreto.commons.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.ByteString.Companion.decodeBase64

/**
 * Función API: activePlaylistsCall
 *
 * Realiza una llamada a una URL de playlists activas usando un token de acceso.
 * Esta función gestiona la obtención del token si aún no ha sido recuperado.
 *
 * @param url URL completa de las playlists a consultar.
 * @param client OkHttpClient utilizado para realizar la petición.
 * @param method Método HTTP (ej. "GET", "POST").
 * @param body Cuerpo opcional de la petición.
 * @return Result.Success con la respuesta parseada o Result.Error en caso de fallo.
 */
suspend fun RemoteAPI.activePlaylistsCall(
    url: String,
    client: OkHttpClient,
    method: String,
    body: RequestBody?
): Result<RemoteAPI.PlaylistAPIResponse<List<RemoteAPI.RudoPlaylist?>>> {
    // Network exceptions from either request become Result.Error with the cause attached.
    return try {
        // Obtiene el token de acceso si aún no ha sido recuperado
        if (savedApiToken == null) {
            // The token is fetched only while savedApiToken is null. A failure leaves it null, so
            // the next call retries.
            val tokenUrl = "https://api.media-platform.example/public/assets/channel/data_token.json"
            val tokenRequest = Request.Builder().url(tokenUrl).build()
            val tokenResponse = client.newCall(tokenRequest).execute()

            // Read, parse or decode failures give null here, and the playlist request is then sent
            // with an empty X-ACCESS-TOKEN.
            savedApiToken = runCatching {
                tokenResponse.body?.string()?.let { jsonString ->
                    val apiToken = runCatching {
                        Gson().fromJson<RemoteAPI.ApiToken>(jsonString, ActivePlaylistsApiTokenType().type)
                    }.getOrNull()

                    // Invalid Base64 or a blank decoded string gives null, so nothing is stored.
                    apiToken?.info?.let {
                        it.decodeBase64()?.string(Charset.defaultCharset())?.takeIf(String::isNotBlank)
                    }
                }
            }.getOrNull()
        }

        // Crea y ejecuta la petición con el token de acceso incluido en los headers
        val request = Request.Builder()
            .url(url)
            .header("X-ACCESS-TOKEN", savedApiToken ?: "") // Usa el token guardado
            .method(method, body)
            .build()

        val responseBody = client.newCall(request).execute().body?.string()
            ?: throw Exception("Null response body")

        // Intenta parsear la respuesta JSON en un objeto PlaylistAPIResponse
        val queryResponse = runCatching {
            // List entries may be null, as the element type allows.
            Gson().fromJson<RemoteAPI.PlaylistAPIResponse<List<RemoteAPI.RudoPlaylist?>>>(
                responseBody,
                ActivePlaylistsResponseType().type
            )
        }.getOrNull()

        // Unparseable JSON yields Result.Error without an exception, unlike network failures.
        queryResponse?.let { Result.Success(it) }
            ?: Result.Error(defaultErrorMessage)

    } catch (e: Exception) {
        // Captura cualquier error de red o de respuesta vacía
        Result.Error(defaultErrorMessage, e)
    }
}
