/*
 * Immutable snapshot of the current radio and player state, posted on EventBus by the player
 * service.
 */
package com.pelreto.commons.radio

class DPSRadioPlayerInfo(val localRadio: LocalRadio?, val state: DPSRadioPlayerState)
