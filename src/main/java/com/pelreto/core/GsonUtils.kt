/*
 * Reified JSON extension helpers built on Gson, where both parsers return null instead of throwing
 * on bad input.
 */
package com.pelreto.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> T.toJson(): String =
    Gson().toJson(this)

inline fun <reified T> String.fromJson(): T? =
    runCatching {
        // The anonymous TypeToken subclass keeps generic type arguments.
        Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
    }.getOrNull()

inline fun <reified T> Gson.fromJson(json: String): T? =
    runCatching {
        fromJson<T>(json, object : TypeToken<T>() {}.type)
    }.getOrNull()
