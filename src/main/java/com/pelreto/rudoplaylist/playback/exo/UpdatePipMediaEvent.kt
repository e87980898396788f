/*
 * Carries a single RudoMedia value for a picture-in-picture media update event.
 */
package com.pelreto.rudoplaylist.playback.exo

import com.pelreto.rudoplaylist.playback.base.RudoMedia

class UpdatePipMediaEvent (
    val media: RudoMedia
)
