// Stand-in for Fetch2 (com.tonyodev.fetch2.DownloadNotification), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

/** What a download's notification shows. */
class DownloadNotification(val download: Download)
