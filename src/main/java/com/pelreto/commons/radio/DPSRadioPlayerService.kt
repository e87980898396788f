package com.pelreto.commons.radio

/**
 * The when is exhaustive, so a new state fails to compile until it gets a label. IDLE and PAUSED
 * both show "Pausado".
 */
val DPSRadioPlayerState.description: String
    get() = when(this) {
        DPSRadioPlayerState.LOADING -> "Cargando"
        DPSRadioPlayerState.ENDED -> "Completado"
        DPSRadioPlayerState.PLAYING -> "Al aire"
        DPSRadioPlayerState.PAUSED -> "Pausado"
        DPSRadioPlayerState.FAILED -> "No se pudo establecer conexión"
        DPSRadioPlayerState.IDLE -> "Pausado"
        DPSRadioPlayerState.NETWORK_INTERRUPTED -> "Se perdió la conexión, reconectando..."
    }

const val ACTION_LOAD_CAPSULE = "loadCapsule"
const val ACTION_RESTORE_TIMESTAMP = "restoreTimestamp"
const val ACTION_LOAD_TIMESTAMP = "loadTimestamp"
const val ACTION_SKIP_FORWARD = "actionSkipForward"
const val ACTION_SKIP_BACKWARD = "actionSkipBackward"
const val ACTION_BACK_TO_LIVE = "backToLive"
/**
 * Intent actions are matched by this string value, "reload", not by the constant's name.
 */
const val ACTION_LOAD = "reload"

const val EXTRA_LOAD_CAPSULE = "extraCapsule"
const val EXTRA_LOAD_TIMESTAMP = "extraTimestamp"
const val EXTRA_LOAD_TIMESTAMP_FROM_TIMELINE = "extraTimestampFromTimeline"

const val EMPTY_ROOT = "__EMPTY__"
const val NOW_PLAYING = "__NOW_PLAYING__"

const val REQUEST_CODE = 102

private const val TAG = "DPSRadioPlayerService"

private const val NOTIFICATION_ID = 413
private const val CHANNEL_ID = "com.pelreto.rudoplaylist.c13e.channel"
