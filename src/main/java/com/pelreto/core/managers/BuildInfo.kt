/*
 * Holds an app name and a version name, either of which may be null.
 */
package com.pelreto.core.managers

data class BuildInfo(
    val appName: String?,
    val versionName: String?
)
