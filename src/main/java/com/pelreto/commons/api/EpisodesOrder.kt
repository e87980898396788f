/*
 * Lists the two episode sort orders, declared as DSC then ASC.
 */
package com.pelreto.commons.api

enum class EpisodesOrder {
    DSC, ASC
}
