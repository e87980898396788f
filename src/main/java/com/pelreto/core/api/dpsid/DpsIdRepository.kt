/*
 * Persists an id in a preferences DataStore and fetches it over the network only when none is
 * stored yet. syncId starts the work on an IO scope, reads the stored value through dpsId(), and
 * calls the service on a miss. A successful, non-null result is written with saveId, after which
 * dpsId() flows emit it. Failures are logged and leave the store unchanged.
 */
package com.pelreto.core.api.dpsid

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The property delegate keeps one DataStore per process for this name.
 */
val Context.dpsIdDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "dpsId"
)

class DpsIdRepository @Inject constructor(val context: Context, val service: DpsIdService) {

    companion object {
        const val TAG = "DpsIdRepository"
    }

    private val ID_KEY = stringPreferencesKey("id")
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)

    // Uses the stored id if present, otherwise fetches one from the server and stores it
    fun syncId() {
        Log.d(TAG, "Cancelling previous job")
        // Cancelling the children of the shared job before launching keeps at most one sync
        // running at a time.
        supervisorJob.cancelChildren()
        scope.launch {
            try {
                // firstOrNull takes the current stored value; the key stays null until saveId
                // first runs.
                val idLocal = dpsId().firstOrNull()
                if (idLocal != null) {
                    Log.d(TAG, "Local dpsId available: $idLocal")
                } else {
                    Log.d(TAG, "Requesting dpsId")
                    val response = service.getDpsId()
                    if (response.isSuccessful) {
                        val id = response.body()?.dpssid
                        if (id != null) {
                            Log.d(TAG, "Internet dpsId: $id")
                            saveId(id)
                        }
                    }
                }
            } catch (e: Exception) {
                // An error ends only this attempt, and the next syncId call tries again.
                Log.e(TAG, "DpsId or service not available", e)
            }
        }
    }

    private suspend fun saveId(id: String) {
        context.dpsIdDataStore.edit { dpsId ->
            dpsId[ID_KEY] = id
        }
    }

    fun dpsId(): Flow<String?> = context.dpsIdDataStore.data.map { it[ID_KEY] }
}
