// Stand-in for Fetch2 (com.tonyodev.fetch2.FetchConfiguration), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import okhttp3.OkHttpClient

class FetchConfiguration private constructor(
    val context: Context,
    val downloadConcurrentLimit: Int,
    val httpDownloader: OkHttpDownloader,
    val namespace: String
) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var downloadConcurrentLimit = 1
        private var httpDownloader: OkHttpDownloader? = null
        private var namespace = "fetch"

        fun setDownloadConcurrentLimit(limit: Int) = apply { downloadConcurrentLimit = limit }

        fun setHttpDownloader(downloader: OkHttpDownloader) = apply { httpDownloader = downloader }

        fun setNamespace(namespace: String) = apply { this.namespace = namespace }

        /**
         * Without setHttpDownloader this stub falls back to an OkHttp downloader, unlike Fetch2,
         * whose default downloader uses HttpURLConnection.
         */
        fun build() = FetchConfiguration(
            context,
            downloadConcurrentLimit,
            httpDownloader ?: OkHttpDownloader(OkHttpClient()),
            namespace
        )
    }
}
