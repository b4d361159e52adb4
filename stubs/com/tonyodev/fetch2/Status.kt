// Stand-in for Fetch2 (com.tonyodev.fetch2.Status), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

enum class Status {
    QUEUED,
    DOWNLOADING,
    COMPLETED,
    FAILED,
    CANCELLED,
    REMOVED,
    DELETED
}
