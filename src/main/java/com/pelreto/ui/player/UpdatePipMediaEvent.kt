/*
 * Carries a RudoMedia item for updating the picture-in-picture media.
 */
package com.pelreto.ui.player

import com.pelreto.core.RudoMedia

class UpdatePipMediaEvent(
    val media: RudoMedia) {

}
