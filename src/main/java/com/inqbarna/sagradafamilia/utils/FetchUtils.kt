/*
 * Wraps two of Fetch's callback lookups, a group by id and the downloads sharing a request
 * identifier, as suspend functions. It also measures how far a group or a download list has got.
 * Progress counts cancelled, completed and failed downloads, plus removed ones for lists, as
 * finished, and divides them by the total.
 */
package com.inqbarna.sagradafamilia.utils

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.Status
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun Fetch.getGroup(id: Int): FetchGroup = suspendCoroutine { continuation ->
    getFetchGroup(id) {
        continuation.resume(it)
    }
}

suspend fun Fetch.getDownloadByIdentifier(identifier: Long): List<Download> = suspendCoroutine { continuation ->
    getDownloadsByRequestIdentifier(identifier) {
        continuation.resume(it)
    }
}

val FetchGroup.isCompleted: Boolean
    /**
     * The non-empty check means an empty group is never reported as completed.
     */
    inline get() = (cancelledDownloads.count() + completedDownloads.count() + failedDownloads.count()) == downloads.size && downloads.isNotEmpty()

inline fun FetchGroup.progress(): Float =
    (cancelledDownloads.count() + completedDownloads.count() + failedDownloads.count()).toFloat() / downloads.size.toFloat()

inline fun List<Download>.progress(): Float {
    return (count { it.status == Status.COMPLETED || it.status == Status.FAILED || it.status == Status.CANCELLED || it.status == Status.REMOVED }
        .toFloat() / size.toFloat())
        .let {
            // An empty list gives 0/0 = NaN, which is reported as 0; e.g. 3 finished of 4 gives
            // 0.75.
            if (it.isNaN()) 0f else it
        }
}
val List<Download>.isCompleted: Boolean
    inline get() = all { it.status == Status.COMPLETED || it.status == Status.FAILED || it.status == Status.CANCELLED || it.status == Status.REMOVED } && isNotEmpty()
