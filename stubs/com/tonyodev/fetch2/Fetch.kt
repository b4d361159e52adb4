// Stand-in for Fetch2 (com.tonyodev.fetch2.Fetch), not served by the registry: only the members this app calls.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.Reason
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Downloads requests through the configured downloader on background threads, at most the
 * configured limit at once. The downloads of the namespace are kept in a JSON file in the app's
 * files folder, so they outlive the process. Callbacks and group observers run on the main thread.
 */
class Fetch private constructor(private val config: FetchConfiguration) {
    private val lock = Any()
    private val downloads = LinkedHashMap<Int, Download>()

    /** One token per queued run of a download; a worker whose token was dropped or replaced stops. */
    private val tokens = HashMap<Int, Any>()
    private val observers = HashMap<Int, MutableList<FetchGroupObserver>>()
    private val store = File(config.context.filesDir, "fetch_${config.namespace}.json")
    private val main = Handler(Looper.getMainLooper())
    private val threads = ThreadFactory { Thread(it, "fetch-${config.namespace}").apply { isDaemon = true } }

    /** Runs the calls one after the other, in the order they were made. */
    private val control = Executors.newSingleThreadExecutor(threads)
    private val workers = Executors.newFixedThreadPool(config.downloadConcurrentLimit, threads)

    init {
        control.execute {
            load()
            // Downloads cut off by the end of the last process start again.
            synchronized(lock) { downloads.values.filter { it.status == Status.QUEUED || it.status == Status.DOWNLOADING } }
                .forEach { start(it.copy(status = Status.QUEUED, downloaded = 0)) }
        }
    }

    /**
     * Queues [requests]; [func] gets each request with [Error.NONE] when queued, or the reason it
     * was not.
     */
    fun enqueue(requests: List<Request>, func: ((List<Pair<Request, Error>>) -> Unit)? = null): Fetch {
        control.execute {
            val outcome = requests.map { request ->
                val busy = synchronized(lock) {
                    downloads.values.any {
                        it.file == request.file && (it.status == Status.QUEUED || it.status == Status.DOWNLOADING)
                    }
                }
                if (!busy) {
                    start(
                        Download(
                            request.id, request.url, request.file, request.groupId, request.tag,
                            request.identifier, request.autoRetryMaxAttempts, Status.QUEUED
                        )
                    )
                }
                request to if (busy) Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST else Error.NONE
            }
            func?.let { main.post { it(outcome) } }
        }
        return this
    }

    /** Stops the downloads of group [id], forgets them and deletes their files. */
    fun deleteGroup(id: Int): Fetch {
        control.execute {
            val deleted = synchronized(lock) {
                downloads.values.filter { it.group == id }.onEach {
                    downloads.remove(it.id)
                    tokens.remove(it.id)
                }
            }
            save()
            deleted.forEach {
                File(it.file).delete()
                notify(it.copy(status = Status.DELETED), Reason.DOWNLOAD_DELETED)
            }
        }
        return this
    }

    fun getFetchGroup(id: Int, func: (FetchGroup) -> Unit): Fetch {
        control.execute { main.post { func(FetchGroup(id, this)) } }
        return this
    }

    fun getDownloads(func: (List<Download>) -> Unit): Fetch = answer(func) { true }

    fun getDownloadsByRequestIdentifier(identifier: Long, func: (List<Download>) -> Unit): Fetch =
        answer(func) { it.identifier == identifier }

    internal fun downloadsInGroup(id: Int): List<Download> = synchronized(lock) { downloads.values.filter { it.group == id } }

    internal fun addObservers(id: Int, added: List<FetchGroupObserver>) {
        synchronized(lock) { observers.getOrPut(id) { mutableListOf() }.addAll(added) }
        val data = downloadsInGroup(id)
        main.post { added.forEach { it.onChanged(data, Reason.OBSERVER_ATTACHED) } }
    }

    internal fun removeObservers(id: Int, removed: List<FetchGroupObserver>) {
        synchronized(lock) { observers[id]?.removeAll(removed) }
    }

    private fun answer(func: (List<Download>) -> Unit, filter: (Download) -> Boolean): Fetch {
        control.execute {
            val found = synchronized(lock) { downloads.values.filter(filter) }
            main.post { func(found) }
        }
        return this
    }

    private fun start(download: Download) {
        val token = Any()
        synchronized(lock) {
            downloads[download.id] = download
            tokens[download.id] = token
        }
        save()
        notify(download, Reason.DOWNLOAD_QUEUED)
        workers.execute { run(download.id, token) }
    }

    /** Transfers download [id] into a part file renamed to its file once whole, retrying as asked. */
    private fun run(id: Int, token: Any) {
        var attempt = 0
        while (true) {
            val download = update(id, token, Reason.DOWNLOAD_STARTED) {
                it.copy(status = Status.DOWNLOADING, error = Error.NONE, downloaded = 0)
            } ?: return
            val target = File(download.file)
            val part = File(target.parentFile, "${target.name}.${System.nanoTime()}.part")
            val error = config.httpDownloader.download(download.url, part) { downloaded, total ->
                var before = 0
                update(id, token, null, save = false) {
                    before = it.progress
                    it.copy(downloaded = downloaded, total = total)
                }?.also { if (it.progress != before) notify(it, Reason.DOWNLOAD_PROGRESS_CHANGED) } != null
            }
            val whole = error == Error.NONE && synchronized(lock) { tokens[id] === token && part.renameTo(target) }
            part.delete()
            if (whole) {
                update(id, token, Reason.DOWNLOAD_COMPLETED) {
                    it.copy(status = Status.COMPLETED, downloaded = target.length(), total = target.length())
                }
                return
            }
            if (attempt++ >= download.autoRetryMaxAttempts) {
                update(id, token, Reason.DOWNLOAD_ERROR) {
                    it.copy(status = Status.FAILED, error = if (error == Error.NONE) Error.UNKNOWN_IO_ERROR else error)
                }
                return
            }
        }
    }

    /**
     * Applies [change] to download [id] while [token] still owns it, saves the list when [save] and
     * tells the group's observers when [reason] is given. Null once the download was dropped.
     */
    private fun update(id: Int, token: Any, reason: Reason?, save: Boolean = true, change: (Download) -> Download): Download? {
        val updated = synchronized(lock) {
            val current = downloads[id]?.takeIf { tokens[id] === token } ?: return null
            change(current).also { downloads[id] = it }
        }
        if (save) save()
        if (reason != null) notify(updated, reason)
        return updated
    }

    private fun notify(trigger: Download, reason: Reason) {
        val data = downloadsInGroup(trigger.group)
        val told = synchronized(lock) { observers[trigger.group]?.toList() } ?: return
        main.post { told.forEach { it.onChanged(data, trigger, reason) } }
    }

    private fun save() = synchronized(lock) {
        store.writeText(JSONArray(downloads.values.map { it.toJson() }).toString())
    }

    private fun load() {
        if (!store.exists()) return
        val list = JSONArray(store.readText())
        synchronized(lock) {
            for (i in 0 until list.length()) {
                val json = list.getJSONObject(i)
                val download = Download(
                    json.getInt("id"), json.getString("url"), json.getString("file"),
                    json.getInt("group"), if (json.isNull("tag")) null else json.getString("tag"),
                    json.getLong("identifier"), json.getInt("autoRetryMaxAttempts"),
                    Status.valueOf(json.getString("status")), Error.valueOf(json.getString("error")),
                    json.getLong("downloaded"), json.getLong("total")
                )
                downloads[download.id] = download
            }
        }
    }

    private fun Download.toJson() = JSONObject()
        .put("id", id).put("url", url).put("file", file).put("group", group).put("tag", tag ?: JSONObject.NULL)
        .put("identifier", identifier).put("autoRetryMaxAttempts", autoRetryMaxAttempts)
        .put("status", status.name).put("error", error.name).put("downloaded", downloaded).put("total", total)

    companion object {
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = Fetch(fetchConfiguration)
    }
}
