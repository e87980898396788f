package com.pelreto.rudoplaylist

import java.util.function.Function

/** The stand-in backend that the tests run against (stubs/backend, started by StandInListener). */
object StandIn {
    @Suppress("UNCHECKED_CAST")
    private fun control(command: String): String =
        (System.getProperties()["standin.control"] as Function<String, String>).apply(command)

    fun stop() { control("stop") }

    fun start() { control("start") }

    /** The requests the backend has served so far, one line each. */
    fun log(): List<String> = control("log").lines().filter { it.isNotBlank() }
}
