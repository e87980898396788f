package com.pelreto.commons.radio

import android.os.Process

/**
 * Tells which media browser clients may browse the player's content: this app itself and the
 * system.
 */
class PackageValidator {
    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID
}
