/*
 * Keeps the locally held tickets in step with their remote share state. Held tickets from the
 * repository are compared by id and share flags, and each changed, non-empty list triggers a
 * remote state query. The query results, paired with that list, are shared eagerly on a
 * main-thread scope. Collecting updateTicketsInfo passes each pair to onNewTicketsInfo, which
 * updates or deletes every held ticket.
 */
package com.inqbarna.sagradafamilia.domain

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.installations.FirebaseInstallations
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.models.Ticket
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@Singleton
class ShareDelegate @Inject constructor(
    val sagradaRepo: SagradaRepo,
) {

    /**
     * Only ticketId, shared and fromShare are compared, in list order, so changes to other fields
     * trigger no new query, but reordering the same tickets does.
     */
    private val currentlyHeldTickets: Flow<List<Ticket>> = sagradaRepo.getTicketsFlow().distinctUntilChanged { old, new ->
        old.joinToString { "${it.ticketId}-${it.shared}-${it.fromShare}" } == new.joinToString { "${it.ticketId}-${it.shared}-${it.fromShare}" }
    }

    /**
     * transformLatest cancels the previous checkTicketsState collection whenever the held list
     * changes. An empty list emits nothing. Each snapshot comes paired with the held list it was
     * queried for, so a newly held ticket is never judged by the documents of an older query.
     */
    private val sharedTickets: SharedFlow<Pair<List<Ticket>, List<DocumentSnapshot>>> = currentlyHeldTickets
        .transformLatest { ticketList ->
            if (ticketList.isNotEmpty()) {
                val ids = ticketList.map { it.ticketId }
                this.emitAll(
                    sagradaRepo.checkTicketsState(ids).map { ticketList to it }
                )
            } else {
                this.emitAll(emptyFlow())
            }
        }
        .distinctUntilChanged()
        .shareIn(MainScope(), SharingStarted.Eagerly)

    /**
     * Because shareIn starts eagerly, the remote query runs without collectors, but
     * onNewTicketsInfo runs only while this flow is being collected.
     */
    val updateTicketsInfo: Flow<Pair<List<Ticket>, List<DocumentSnapshot>>> =
        sharedTickets
            .distinctUntilChanged()
            .onEach { (held, shared) ->
                onNewTicketsInfo(held, shared)
            }

    suspend fun onNewTicketsInfo(held: List<Ticket>, sharedTickets: List<DocumentSnapshot>) {
        Timber.d(
            "New info, comes from cache: ${sharedTickets.firstOrNull()?.metadata?.isFromCache} held: $held , shared: ${sharedTickets.map { it.id }}"
        )
        // One cached snapshot is enough to skip the whole batch, so no ticket is deleted on the
        // basis of possibly stale data.
        if (sharedTickets.any { it.metadata.isFromCache }) {
            // Force wait for next valid data
            return
        }

        if (held.isEmpty()) {
            return
        }

        held.forEach { ticket ->
            try {
                val snapshot = sharedTickets.firstOrNull { it.id == ticket.ticketId.toString() }
                // A ticket received through a share is kept only if its remote document exists and
                // its userId equals this installation's id; otherwise it is deleted. Tickets the
                // user owns are always updated: shared is true when a document exists, and the
                // last flag is true when that document has a userId.
                val shouldUpdate = if (ticket.fromShare) {
                    snapshot != null && snapshot.data?.get("userId") == getUserId()
                } else {
                    true
                }

                if (shouldUpdate) {
                    sagradaRepo.updateSharedStatus(
                        ticket.ticketId,
                        snapshot != null,
                        snapshot?.data?.containsKey("userId") ?: false
                    )
                } else {
                    sagradaRepo.deleteTickets(ticket.ticketId)
                }
            } catch (e: Exception) {
                // A failure on one ticket is logged, and the loop continues with the remaining
                // tickets.
                Timber.e(e)
            }
        }
    }
}

/**
 * Suspends until the Firebase installation id task completes, and fetches the id again on every
 * call.
 */
suspend fun getUserId(): String = FirebaseInstallations.getInstance().id.await()
