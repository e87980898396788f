/*
 * Serves a fixed special-event payload for debugging. Each collection of the flow from getSpecial
 * parses the embedded JSON again, then rewrites it using counters kept on the instance. The
 * published flag of info flips on a fixed cycle of collections. Once keyLiveToRemove is assigned
 * and three collections have passed, events whose live value matches it are filtered out. Parsing
 * makes new objects each time, so any state that lasts between collections lives in the fields.
 */
package com.pelreto.rudoplaylist.api.special

import android.util.Log
import com.pelreto.rudoplaylist.api.playlists.DEFAULT_RUDO_PLAYLIST_ERROR
import com.pelreto.rudoplaylist.api.special.network.SpecialEvent
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SpecialEventDebugRepository : SpecialEventRepository {

    companion object {
        const val TAG = "SpecialEventRepository"
        const val DEBUG_JSON = """
            {
    "info": {
        "button": "Panamericanos",
        "title": "Panamericanos 2023",
        "brandingH": "https://storage.broadcaster.example/app/logo-stgo2023-1920px.png",
        "brandingM": "https://storage.broadcaster.example/app/logo-stgo2023-800px.png",
        "brandingL": "https://storage.broadcaster.example/app/logo-stgo2023-300px.png",
        "icon": "https://storage.broadcaster.example/app/flecha.png",
        "bgcolor": "#000000",
        "published": true
    },
    "data": [
        {
            "title": "Panamericano 1",
            "description": "Panamericano 1",
            "position": 1,
            "live": "13gopan1",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-a.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 2",
            "description": "Panamericano 2",
            "position": 2,
            "live": "13gopan2",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-b.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 3",
            "description": "Panamericano 3",
            "position": 3,
            "live": "13gopan3",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-c.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 4",
            "description": "Panamericano 4",
            "position": 4,
            "live": "13gopan4",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-d.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 5",
            "description": "Panamericano 5",
            "position": 5,
            "live": "13gopan5",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-a.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 6",
            "description": "Panamericano 6",
            "position": 6,
            "live": "13gopan6",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-b.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 7",
            "description": "Panamericano 7",
            "position": 7,
            "live": "13gopan7",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-c.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 8",
            "description": "Panamericano 8",
            "position": 8,
            "live": "13gopan8",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-d.png",
            "bgcolor": "#000000"
        },
        {
            "title": "Panamericano 9",
            "description": "Panamericano 9",
            "position": 9,
            "live": "13d",
            "vod": "",
            "image": "https://storage.broadcaster.example/app/canal-a.png",
            "bgcolor": "#3A87AD"
        }
    ]
}
        """
    }

    /**
     * Counts collections since the last flip of isSpecialActive. It is public, so setting it to 31
     * makes the very next collection flip.
     */
    var activateSpecialCounter = 0
    /**
     * Counts collections since keyLiveToRemove was last assigned and stops at 3. It starts at 0
     * even if no key is ever assigned.
     */
    private var deleteCounter = 0

    var keyLiveToRemove: String? = null
        set(value) {
            field = value
            deleteCounter = 0
        }
    /**
     * Carries the published value across collections, because info is rebuilt from JSON each time.
     * It is true until the first flip.
     */
    var isSpecialActive = true;

    /**
     * The flow is cold, so the counters change when it is collected, not when getSpecial is
     * called. Each collection emits at most one response.
     */
    override fun getSpecial(): Flow<SpecialResponse> = flow {
        Log.d(TAG, "activateSpecialCounter $activateSpecialCounter")
        Log.d(TAG, "isSpecialActive $isSpecialActive")
        Log.d(TAG, "getSpecial keyLiveToRemove: $keyLiveToRemove delete $deleteCounter")

        val gson = Gson()
        // Any Throwable during parsing becomes null and then surfaces as
        // DEFAULT_RUDO_PLAYLIST_ERROR thrown from the flow.
        val response: SpecialResponse? = try {
            gson.fromJson(DEBUG_JSON, SpecialResponseTypeToken().type)
        } catch (e: Throwable) {
            null
        }

        if (response == null) {
            throw DEFAULT_RUDO_PLAYLIST_ERROR
        }

        // Flips the published state after more than 30 emissions
        val newInfo = response.info?.let { info ->
            if (activateSpecialCounter > 30) {
                // Starting from 0, collections 1 to 31 raise the counter to 31 and publish true.
                // Collection 32 sees 31 > 30, publishes false and resets, so the value alternates
                // every 32 collections. A null info leaves the counter untouched.
                isSpecialActive = !isSpecialActive
                Log.d(TAG, "isSpecialActive $isSpecialActive")
                info.published = isSpecialActive
                activateSpecialCounter = 0
                Log.d(TAG, "activateSpecialCounter reset")
            } else {
                info.published = isSpecialActive
                activateSpecialCounter += 1
            }
            info
        }

        // Drops the event with keyLiveToRemove once more than two emissions have passed
        val newData = response.data?.let { data ->
            if (deleteCounter > 2) {
                // From the fourth collection after an assignment on, every collection filters and
                // keeps the order of the rest. With a null key, only events whose live is null are
                // dropped.
                val newData = arrayListOf<SpecialEvent>()
                data.forEach { event ->
                    if (event.live != keyLiveToRemove) {
                        newData.add(event)
                    }
                }
                newData
            } else {
                // Collections 1 to 3 after an assignment pass the list through unchanged while the
                // count goes from 0 to 3.
                deleteCounter += 1
                data
            }
        }

        // copy keeps the other fields of the parsed response and swaps in the rewritten info and
        // data.
        emit(
            response.copy(
                info = newInfo,
                data = newData,
            )
        )
    }
}
