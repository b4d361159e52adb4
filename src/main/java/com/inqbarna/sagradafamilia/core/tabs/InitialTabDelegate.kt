/*
 * Picks the starting tab from the first visit state that is read. On a visit day or during a visit
 * it asks the dispatcher to select Visit. Otherwise it selects Tickets only when the remote config
 * flag is set, and leaves the current tab as it is when the flag is not set.
 */
package com.inqbarna.sagradafamilia.core.tabs

import androidx.annotation.IdRes
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class InitialTabDelegate @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val tabDispatcher: TabDispatcher,
    private val timeStateManager: TimeStateManager
) {
    suspend fun decideInitialTab() {
        // first() suspends until the flow emits once, then stops collecting, so later state
        // changes don't move the tab.
        when (timeStateManager.getVisitState().first()) {
            is TimeStateManager.VisitDay,
            is TimeStateManager.VisitNow -> tabDispatcher.emit {
                selectedItemId = Tabs.Visit.id
            }

            else -> {
                if (remoteConfig.openTicketsTabs) {
                    tabDispatcher.emit { selectedItemId = Tabs.Tickets.id }
                }
            }
        }
    }

    enum class Tabs(@IdRes val id : Int) {
        Discover(R.id.discover),
        Tickets(R.id.tickets),
        Visit(R.id.visit)
    }
}
