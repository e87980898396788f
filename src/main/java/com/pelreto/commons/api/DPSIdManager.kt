/*
 * Keeps one id string in the context's default preferences under a single key: id reads it back,
 * save writes it, and with a null context id returns null and save writes nothing.
 */
package com.pelreto.commons.api

import android.content.Context

class DPSIdManager {
    companion object
    {
        val shared = DPSIdManager()

        const val DPS_ID_KEY = "dpsid"
        const val DPS_ID_HASH_VERSION = "dpsidVersion"


    }

    fun id(context: Context?): String?
    {
        return context?.defaultPreferences?.getString(DPS_ID_KEY, null)
    }

    fun save(id: String?, context: Context?)
    {
        context?.defaultPreferences?.apply {
            val preferenceEditor = edit()
            preferenceEditor.putString(DPS_ID_KEY, id)
            preferenceEditor.apply()
        }
    }
}
