/*
 * Sits between the DAO's ticket rows and a downstream collector. Each emitted list keeps only
 * tickets that are still valid, is mapped to domain tickets, and is forwarded.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.data.ModelMappers.toDomain
import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras
import com.inqbarna.sagradafamilia.domain.models.Ticket
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZonedDateTime

class ValidTicketsCollector(private val collector : FlowCollector<List<Ticket>>) : FlowCollector<List<TicketsWithExtras>> {
  override suspend fun emit(value: List<TicketsWithExtras>) {
    val result = value.filter {
      // The time is checked only when upstream emits, so a ticket that expires stays downstream
      // until the next database change.
      it.ticket.validEndDatetime.isAfter(ZonedDateTime.now())
    }.map { it.toDomain(-1) }
    collector.emit(result)
  }
}
