@file:JvmName("DpsIdRepositoryKt")

package com.pelreto.rudoplaylist.api.dpsid

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate so only one DataStore opens the "dpsId" file.
 */
val Context.dpsIdDataStore: DataStore<Preferences> by preferencesDataStore(name = "dpsId")
