package com.pelreto.core.api.playlists

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore per process for the "playlists" file.
 */
val Context.playlistsDataStore: DataStore<Preferences> by preferencesDataStore(name = "playlists")
