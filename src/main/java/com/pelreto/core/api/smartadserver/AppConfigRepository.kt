/*
 * Fetches the app configuration and publishes parts of it: ad tags into a plain property and QR
 * info into a StateFlow for observers. getConfig is a cold flow that emits the body or throws, and
 * syncConfig logs any failure and keeps the previous values.
 */
package com.pelreto.core.api.smartadserver

import android.util.Log
import com.pelreto.core.DEFAULT_RUDO_ERROR
import com.pelreto.core.SmartAdServerTag
import com.pelreto.core.api.appconfig.AppConfig
import com.pelreto.core.api.appconfig.AppConfigService
import com.pelreto.core.api.appconfig.QRInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AppConfigRepository @Inject constructor(
    val service: AppConfigService,
) {
    companion object {
        const val TAG = "AppConfigRepository"
    }

    var tags: List<SmartAdServerTag>? = null
    val qrInfo: MutableStateFlow<QRInfo?> = MutableStateFlow(null)

    private suspend fun getConfig(): Flow<AppConfig> = flow {
        var dataEmitted = false
        val response = service.getConfig()
        if (response.isSuccessful) {
            response.body()?.let { config ->
                emit(config)
                dataEmitted = true
            }
        }
        // A failed response or a null body both end here, so callers get an error instead of an
        // empty flow.
        if (!dataEmitted) {
            throw DEFAULT_RUDO_ERROR
        }
    }

    suspend fun syncConfig() {
        getConfig()
            .catch { cause ->
                Log.e(TAG, "Config not available", cause)
            }
            .collect { config ->
                tags = config.ads_vod
                // Collectors see a change only if the new QRInfo differs from the current value.
                qrInfo.emit(config.qr)
            }
    }
}
