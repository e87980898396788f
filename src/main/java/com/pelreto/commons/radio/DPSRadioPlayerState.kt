/*
 * Player states sent to the UI; the description extension maps each one to display text.
 */
package com.pelreto.commons.radio

enum class DPSRadioPlayerState {
    PLAYING,
    PAUSED,
    FAILED,
    NETWORK_INTERRUPTED,
    LOADING,
    ENDED,
    IDLE
}
