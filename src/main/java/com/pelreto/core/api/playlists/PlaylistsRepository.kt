package com.pelreto.core.api.playlists

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelreto.core.DEFAULT_RUDO_ERROR
import com.pelreto.core.SmartAdServerTag
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Top-level delegate keeps one DataStore per process for the "playlists" file.
 */
val Context.playlistsDataStore: DataStore<Preferences> by preferencesDataStore(name = "playlists")

class PlaylistsRepository @Inject constructor(
    val context: Context,
    val service: PlaylistsService,
    internal val defaultSmartAdServerTag: SmartAdServerTag?
) {

    var returnBackupPlaylistsCounter = 0
    var returnDefaultPlaylistCounter = 0
    private var shouldStopDebugPlaylist = 0

    /**
     *  PlaylistsDataStore
     */
    fun getPlaylistsDataStore(): DataStore<Preferences> {
        return context.playlistsDataStore
    }

    /**
     *  Playlists: First from API and then from data store as a backup.
     *  Throws when both sources fail.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getChannels(): Flow<List<RudoPlaylist>> = flow {
        // FIRST CALL API IF API RETURNS ANY ITEM ON PLAYLISTS RETURN PLAYLISTS
        val channels = service.getPlaylists()
            .takeIf { response -> response.isSuccessful }
            ?.body()
            ?.data ?: throw DEFAULT_RUDO_ERROR
        // Entries may be null; ad info is set before the list is saved and emitted.
        channels.forEach { it?.adInfo = defaultSmartAdServerTag }
        // An empty API list never overwrites the saved backup and falls through to the default
        // playlist instead.
        if (channels.isNotEmpty()) {
            saveBackupPlaylists(channels)
            emit(channels)
            // Returning here keeps the flow to one emission.
            return@flow
        }

        // BACKUP PLAYLIST AS DEFAULT CHANNEL
        @Suppress("IfThenToSafeAccess")
        val defaultPlaylist = getDefaultPlaylist().firstOrNull()
        if (defaultPlaylist != null) {
            emit(listOf(defaultPlaylist))
            return@flow
        }

        // Neither source had data, so drop to the catch and try the backup list.
        throw DEFAULT_RUDO_ERROR
    }.catch {
        // Every failure above, including the explicit throws, lands here, so the stored backup
        // list is the last fallback. A failure of the collector is not caught and reaches it as
        // it is. firstOrNull reads only the current stored snapshot; null means no backup or
        // unparseable JSON, which ends in the error.
        val backupPlaylists = getBackupPlaylists().firstOrNull() ?: throw DEFAULT_RUDO_ERROR
        emit(backupPlaylists)
    }

    /**
     *  ALL CHANNELS EPG INFO
     */
    suspend fun getGlobalEpg(): Flow<List<ChannelEpg>> = flow {
        val channelsInfo = service.getGlobalEpg()
            .takeIf { response -> response.isSuccessful }
            ?.body() ?: throw DEFAULT_RUDO_ERROR
        emit(channelsInfo)
    }

    /**
     *  IMA DVR TOKEN AUTH
     */
    suspend fun getImaDaiToken(url: String): Flow<ImaDaiToken> = flow {
        val imaDvrToken = service.imaDaiToken(url)
            .takeIf { response -> response.isSuccessful }
            ?.body()
            ?.data ?: throw DEFAULT_RUDO_ERROR
        emit(imaDvrToken)
    }

    /**
     *  BACKUP PLAYLIST ON DATA STORE IF API SERVICE RETURN ANY DATA
     */
    @Suppress("SameParameterValue")
    private suspend fun saveBackupPlaylists(playlists: List<RudoPlaylist?>) {
        Gson()
            .toJson(playlists)
            ?.let { value ->
                getPlaylistsDataStore().edit { it[BACKUP_PLAYLISTS_KEY] = value }
            }
    }

    /**
     *  GET BACKUP PLAYLISTS FROM DATA STORE
     */
    @Suppress("SameParameterValue")
    private fun getBackupPlaylists(): Flow<List<RudoPlaylist>?> {
        // DataStore data emits now and again on every later edit; callers here take only the first
        // value.
        val source = getPlaylistsDataStore().data
        return BackupPlaylistsFlow(source, this)
    }

    /**
     *  BACKUP DEFAULT PLAYLIST
     */
    @Suppress("SameParameterValue")
    private suspend fun saveDefaultPlaylist(playlist: RudoPlaylist) {
        Gson()
            .toJson(playlist)
            ?.let { value ->
                getPlaylistsDataStore().edit { it[DEFAULT_PLAYLIST_KEY] = value }
            }
    }

    /**
     *  GET DEFAULT PLAYLIST FROM DATA STORE STORED FROM PLAYLISTS API SERVICE
     */
    @Suppress("SameParameterValue")
    fun getDefaultPlaylist(): Flow<RudoPlaylist?> {
        val source = getPlaylistsDataStore().data
        return DefaultPlaylistFlow(source, this)
    }

    /**
     *  GET DEFAULT PLAYLIST FROM API AND STORE TO DATA STORE
     */
    @Suppress("SameParameterValue")
    public suspend fun syncDefaultPlaylist(): Flow<RudoPlaylist> = flow {
        // Only the first item is kept; an empty or missing list throws.
        val defaultPlaylist = service.getDefaultPlaylist()
            .takeIf { response -> response.isSuccessful }
            ?.body()
            ?.data
            ?.firstOrNull() ?: throw DEFAULT_RUDO_ERROR
        // Saved before emitting, so the value persists even if the collector stops after it.
        saveDefaultPlaylist(defaultPlaylist)
        emit(defaultPlaylist)
    }

    /**
     *  KEYS
     */
    internal val BACKUP_PLAYLISTS_KEY = stringPreferencesKey("backupPlaylists")
    /**
     * These names are the stored keys; renaming them loses data already saved on the device.
     */
    internal val DEFAULT_PLAYLIST_KEY = stringPreferencesKey("defaultPlaylist")
}
