/*
 * Media contract with optional image and url strings and a reassignable ad tag.
 */
package com.pelreto.core

interface RudoMedia {

    val image: String?
    val url: String?
    var adInfo: SmartAdServerTag?

}
