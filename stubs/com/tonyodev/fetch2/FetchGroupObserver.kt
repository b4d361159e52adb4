// Stand-in for Fetch2 (com.tonyodev.fetch2.FetchGroupObserver), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Reason

/** Told on the main thread about the downloads of one group. */
interface FetchGroupObserver {
    /** A change that no single download triggered, such as this observer being attached. */
    fun onChanged(data: List<Download>, reason: Reason)

    /** [triggerDownload] changed; [data] is the group's downloads after the change. */
    fun onChanged(data: List<Download>, triggerDownload: Download, reason: Reason)
}
