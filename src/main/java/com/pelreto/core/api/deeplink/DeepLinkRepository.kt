/*
 * Keeps deep links in a list that callers drain by type, and announces each new link on a flow.
 */
package com.pelreto.core.api.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeepLinkRepository {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val links : MutableList<DeepLink> = mutableListOf()
    /**
     * Has no replay or buffer, so a link emitted while nobody collects is lost from the flow but
     * stays in links.
     */
    val pendingDeepLink = MutableSharedFlow<DeepLink>()

    fun add(link: DeepLink) {
        links.add(link)
        scope.launch {
            pendingDeepLink.emit(link)
        }
    }

    // Removes and returns the first stored link of type T, or null if none
    inline fun<reified T> popDeepLink(): T? {
        val link = links.find { it is T }
        if (link != null) links.remove(link)
        return link as? T
    }
}
