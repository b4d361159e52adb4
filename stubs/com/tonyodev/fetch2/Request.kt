// Stand-in for Fetch2 (com.tonyodev.fetch2.Request), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

/** Asks for [url] to be saved to the file at path [file]. */
class Request(val url: String, val file: String) {
    val id: Int = (url + file).hashCode()
    var identifier: Long = 0
    var groupId: Int = 0
    var autoRetryMaxAttempts: Int = 0
    var tag: String? = null
}
