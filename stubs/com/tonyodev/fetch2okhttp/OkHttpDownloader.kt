// Stand-in for Fetch2's OkHttp downloader (com.tonyodev.fetch2okhttp), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2.Error
import okhttp3.OkHttpClient
import okhttp3.Request
import venue.VenueBackend
import java.io.File

/** Fetches files with [client]; venue URLs go to the server the `venue.backend` setting names. */
class OkHttpDownloader(private val client: OkHttpClient) {

    /**
     * Writes the body of [url] to [output], telling [onProgress] the bytes written and the total
     * (-1 when unknown) after each chunk; a false answer stops the transfer.
     */
    fun download(url: String, output: File, onProgress: (Long, Long) -> Boolean): Error = try {
        client.newCall(Request.Builder().url(VenueBackend.route(url)).build()).execute().use { response ->
            if (!response.isSuccessful) return Error.REQUEST_NOT_SUCCESSFUL
            val body = response.body ?: return Error.REQUEST_NOT_SUCCESSFUL
            val total = body.contentLength()
            output.parentFile?.mkdirs()
            output.outputStream().use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    written += read
                    if (!onProgress(written, total)) break
                }
            }
            Error.NONE
        }
    } catch (e: Exception) {
        // Bad URLs too, so that a worker never dies with its download left running.
        Error.UNKNOWN_IO_ERROR
    }
}
