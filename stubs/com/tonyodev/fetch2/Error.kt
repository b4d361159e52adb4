// Stand-in for Fetch2 (com.tonyodev.fetch2.Error), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

enum class Error {
    NONE,
    /** Another queued or running download already writes to the same file. */
    REQUEST_WITH_FILE_PATH_ALREADY_EXIST,
    /** The server answered with a status outside 2xx. */
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
