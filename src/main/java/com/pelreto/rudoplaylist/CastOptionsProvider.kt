/*
 * Supplies the Cast framework's options. The receiver application ID is read from a string
 * resource, and no session providers are added beyond the framework's own.
 */
package com.pelreto.rudoplaylist

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider: OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions
            .Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
