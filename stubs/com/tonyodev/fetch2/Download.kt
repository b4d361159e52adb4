// Stand-in for Fetch2 (com.tonyodev.fetch2.Download), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

/** A snapshot of one download: its request, its status and the bytes written so far. */
data class Download(
    val id: Int,
    val url: String,
    val file: String,
    val group: Int,
    val tag: String?,
    val identifier: Long,
    val autoRetryMaxAttempts: Int,
    val status: Status,
    val error: Error = Error.NONE,
    val downloaded: Long = 0,
    val total: Long = -1
) {
    /** Percent done, or -1 while the size is unknown. */
    val progress: Int
        get() = if (status == Status.COMPLETED) 100 else if (total > 0) (downloaded * 100 / total).toInt() else -1
}
