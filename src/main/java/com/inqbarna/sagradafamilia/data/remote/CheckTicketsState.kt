/*
 * Watches ticket documents in Firestore in batches and sends their combined list through the
 * producer scope whenever any batch changes, once every batch has reported. The batch results and
 * listener registrations are shared between the snapshot callbacks and the close handler. That
 * handler removes each listener when the channel closes.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

suspend fun ProducerScope<List<DocumentSnapshot>>.checkTicketsState(ticketIds: List<Int>,
    repo: SagradaRepo
) {

    // Each chunk holds at most 10 ids and gets its own `whereIn` query; for example, 23 ids give
    // chunks of 10, 10 and 3. An empty list creates no listeners, so nothing is ever sent.
    val chunks = ticketIds.chunked(10)
    val results = mutableMapOf<Int, List<DocumentSnapshot>>()
    val registrations: MutableList<ListenerRegistration> = mutableListOf()

    results.clear()
    chunks.forEach { chunk ->
        val key = chunk.first()
        val registration = repo.firestore.collection("tickets")
            .whereIn(
                FieldPath.documentId(),
                chunk.map { it.toString() },
            ).addSnapshotListener { value, error ->
                val hasPendingWrites = value?.metadata?.hasPendingWrites() ?: false
                Timber.d("New snapshot. Comes from local: $hasPendingWrites")
                if (error != null) {
                    Timber.e(error, "Listen failed.")
                    return@addSnapshotListener
                }

                if (value != null) {
                    // Results are keyed by the chunk's first id and replaced on each snapshot, so
                    // the sent list holds only the latest documents of every chunk.
                    results[key] = value.documents
                    // Emit only once every chunk has delivered at least one snapshot
                    if (results.keys.containsAll(chunks.map { it.first() })) {
                        // The callback cannot suspend, so `trySend` is used and a failed send is
                        // ignored.
                        trySend(results.values.flatten())
                    }
                }
            }
        registrations += registration
    }
    Timber.d("Registrations: $registrations added")
    awaitClose {
        Timber.d("Registrations: $registrations deleted")
        registrations.forEach {
            it.remove()
        }
        registrations.clear()
        results.clear()
    }
}
