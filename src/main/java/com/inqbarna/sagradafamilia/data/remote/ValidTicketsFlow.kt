/*
 * A flow that, on each collection, collects the upstream rows through ValidTicketsCollector, so
 * collectors see only unexpired domain tickets.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras
import com.inqbarna.sagradafamilia.domain.models.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidTicketsFlow(private val upstream: Flow<List<TicketsWithExtras>>): Flow<List<Ticket>> {
  override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
    upstream.collect(ValidTicketsCollector(collector))
  }
}
