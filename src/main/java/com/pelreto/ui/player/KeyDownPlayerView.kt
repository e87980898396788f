/*
 * PlayerView that passes each dispatched key event to an optional callback before normal handling.
 */
package com.pelreto.ui.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import com.google.android.exoplayer2.ui.PlayerView

class KeyDownPlayerView(context: Context, attr: AttributeSet?) : PlayerView(context, attr) {

  var dispatchKeyEvent: ((KeyEvent) -> Unit)? = null

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    Log.d("KeyDownPlayerView", "dispatchKeyEvent: $event")
    // The callback only observes; the event still reaches the player's default handling.
    dispatchKeyEvent?.invoke(event)
    return super.dispatchKeyEvent(event)
  }
}
