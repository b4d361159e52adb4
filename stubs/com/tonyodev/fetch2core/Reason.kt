// Stand-in for Fetch2 (com.tonyodev.fetch2core.Reason), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2core

/** Why a group observer is told about its downloads. */
enum class Reason {
    OBSERVER_ATTACHED,
    DOWNLOAD_QUEUED,
    DOWNLOAD_STARTED,
    DOWNLOAD_PROGRESS_CHANGED,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_ERROR,
    DOWNLOAD_DELETED
}
