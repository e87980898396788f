/*
 * Contract for loading the special-event payload as a Flow of SpecialResponse.
 */
package com.pelreto.rudoplaylist.api.special

import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import kotlinx.coroutines.flow.Flow

interface SpecialEventRepository {
    fun getSpecial(): Flow<SpecialResponse>
}
