// Stand-in for Fetch2 (com.tonyodev.fetch2.FetchGroup), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

/** The downloads sharing a group id; every read gives their current state. */
class FetchGroup internal constructor(val id: Int, private val fetch: Fetch) {
    val downloads: List<Download> get() = fetch.downloadsInGroup(id)
    val completedDownloads: List<Download> get() = downloads.filter { it.status == Status.COMPLETED }
    val failedDownloads: List<Download> get() = downloads.filter { it.status == Status.FAILED }
    val cancelledDownloads: List<Download> get() = downloads.filter { it.status == Status.CANCELLED }

    fun addFetchGroupObservers(vararg observers: FetchGroupObserver) = fetch.addObservers(id, observers.toList())

    fun removeFetchGroupObservers(vararg observers: FetchGroupObserver) = fetch.removeObservers(id, observers.toList())
}
