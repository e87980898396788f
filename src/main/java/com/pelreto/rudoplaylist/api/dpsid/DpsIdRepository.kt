/*
 * Stores one server-issued id in a preferences DataStore and fetches it at most until one is
 * saved. syncId reads the current value through dpsId and calls the network service only when
 * nothing is stored, then writes the id from a successful response with saveId. dpsId exposes the
 * stored value as a Flow that emits null until an id is saved.
 */
@file:JvmName("DpsIdRepositoryKt")

package com.pelreto.rudoplaylist.api.dpsid

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.pelreto.rudoplaylist.api.dpsid.network.DpsIdNetwork

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

object DpsIdRepository {
    private val ID_KEY = stringPreferencesKey("id")

    // Requests an id from the server only when none is stored yet
    suspend fun syncId(context: Context) {
        // firstOrNull takes only the value stored right now, so a null here means no id is saved
        // yet.
        val saved = dpsId(context).firstOrNull()
        if (saved != null) return

        // Thrown errors, failed responses and empty bodies all leave nothing stored, so a later
        // call retries.
        val response = runCatching { DpsIdNetwork.service.getDpsId() }.getOrNull()

        val id = response
            ?.takeIf { it.isSuccessful }
            ?.body()
            ?.dpssid

        if (id != null) {
            saveId(context, id)
        }
    }

    private suspend fun saveId(context: Context, id: String) {
        context.dpsIdDataStore.edit { prefs ->
            prefs[ID_KEY] = id
        }
    }

    fun dpsId(context: Context): Flow<String?> =
        context.dpsIdDataStore.data.map { prefs ->
            prefs[ID_KEY]
        }
}

/**
 * The delegate gives one DataStore for the file name "dpsId", which syncId, saveId and dpsId all
 * share.
 */
val Context.dpsIdDataStore: DataStore<Preferences> by preferencesDataStore(name = "dpsId")
