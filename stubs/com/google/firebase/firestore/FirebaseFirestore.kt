// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not served by the
// registry: only the members this app calls. The documents are kept by the venue stub server
// (venue.VenueServer) that the `venue.backend` setting names, so every run of the app sees the
// same ones.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import venue.VenueBackend
import venue.VenueServer

/**
 * Snapshot listeners get the query's documents at once, again after each write made through this
 * instance, and when a poll of the server (every [POLL_SECONDS] s) finds them changed; always on
 * the main thread.
 */
class FirebaseFirestore internal constructor() {
    private val listeners = CopyOnWriteArrayList<Listener>()
    private val mainThread by lazy { Handler(Looper.getMainLooper()) }
    private val poller by lazy {
        Executors.newSingleThreadScheduledExecutor { Thread(it, "firestore-poll").apply { isDaemon = true } }.apply {
            scheduleWithFixedDelay({ listeners.forEach(::refresh) }, POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
        }
    }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** Sends a request for [path] (collection or collection/id); a GET of a missing document gives null. */
    internal fun call(method: String, path: String, data: Map<String, Any?>? = null): JsonObject? {
        val (code, body) = try {
            VenueBackend.request(method, "firestore/$path", data?.let { JsonObject(mapOf("data" to VenueBackend.toJson(it))) })
        } catch (e: IOException) {
            throw FirebaseFirestoreException("Unavailable: ${e.message}", e)
        }
        if (code == 404 && method == "GET") return null
        if (code !in 200..299) {
            val message = ((body as? JsonObject)?.get("error") as? JsonObject)?.get("message") as? JsonPrimitive
            throw FirebaseFirestoreException(message?.contentOrNull ?: "HTTP $code")
        }
        return body as? JsonObject
    }

    internal fun write(method: String, path: String, data: Map<String, Any?>? = null): Task<Void?> = VenueBackend.task {
        call(method, path, data)
        listeners.forEach { VenueBackend.executor.execute { refresh(it) } }
        null
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val registration = Listener(query, listener)
        listeners += registration
        poller
        VenueBackend.executor.execute { refresh(registration) }
        return registration
    }

    /**
     * Posts the query's documents to the listener when they differ from the last ones posted. While
     * the server can't be reached, a first snapshot is empty and from the cache, as with no cache.
     */
    private fun refresh(registration: Listener) {
        val snapshot = try {
            registration.query.fetch()
        } catch (e: FirebaseFirestoreException) {
            if (registration.last != null) return
            QuerySnapshot(emptyList(), SnapshotMetadata(isFromCache = true))
        }
        synchronized(registration) {
            val key = snapshot.metadata.isFromCache to snapshot.documents.map { it.id to it.data }
            if (key == registration.last) return
            registration.last = key
            mainThread.post { if (registration in listeners) registration.listener.onEvent(snapshot, null) }
        }
    }

    private inner class Listener(val query: Query, val listener: EventListener<QuerySnapshot>) : ListenerRegistration {
        var last: Any? = null

        override fun remove() {
            listeners.remove(this)
        }
    }

    internal companion object {
        private const val POLL_SECONDS = 2L
        val instance by lazy { FirebaseFirestore() }

        @Suppress("UNCHECKED_CAST")
        fun snapshot(json: JsonElement) = json.jsonObject.let {
            DocumentSnapshot(it.getValue("id").jsonPrimitive.content, VenueBackend.fromJson(it["data"], narrowInts = false) as Map<String, Any?>?)
        }
    }
}

/** A query on one collection's documents: all of them, or those whose id is one of [ids]. */
open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val ids: List<Any>?
) {
    /** Only [FieldPath.documentId] is called: keeps the documents whose id is one of [values]. */
    @Suppress("UNUSED_PARAMETER")
    fun whereIn(fieldPath: FieldPath, values: List<Any>): Query = Query(firestore, path, values)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration = firestore.listen(this, listener)

    /** Fetches the collection from the server, in document id order, and filters it. */
    internal fun fetch(): QuerySnapshot {
        val documents = firestore.call("GET", path)?.get("documents") as? JsonArray ?: JsonArray(emptyList())
        return QuerySnapshot(
            documents.map(FirebaseFirestore::snapshot).filter { ids == null || it.id in ids },
            SnapshotMetadata(isFromCache = false)
        )
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path, null) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun get(): Task<DocumentSnapshot> = VenueBackend.task {
        firestore.call("GET", path)?.let(FirebaseFirestore::snapshot) ?: DocumentSnapshot(path.substringAfterLast('/'), null)
    }

    /** Replaces the document's fields with [data]. */
    fun set(data: Map<String, Any>): Task<Void?> = firestore.write("PUT", path, data)

    /** Changes the given fields, in field/value pairs; fails when the document doesn't exist. */
    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void?> =
        firestore.write("PATCH", path, mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { (f, v) -> f as String to v })

    fun delete(): Task<Void?> = firestore.write("DELETE", path)
}

/** [data] is null when the document doesn't exist. */
class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    val metadata = SnapshotMetadata(isFromCache = false)

    fun exists() = data != null
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>, val metadata: SnapshotMetadata)

/** Every write is sent to the server before it completes, so none is ever pending. */
class SnapshotMetadata internal constructor(val isFromCache: Boolean) {
    fun hasPendingWrites() = false
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException : FirebaseException {
    internal constructor(message: String) : super(message)
    internal constructor(message: String, cause: Throwable) : super(message, cause)
}

/** Only the document id's path is called. */
class FieldPath private constructor() {
    companion object {
        private val documentId = FieldPath()

        @JvmStatic
        fun documentId() = documentId
    }
}

/** Markers that the server replaces: a field to remove, or the server's time. */
class FieldValue private constructor(internal val json: JsonObject) {
    companion object {
        @JvmStatic
        fun delete() = FieldValue(VenueServer.sentinel("delete"))

        @JvmStatic
        fun serverTimestamp() = FieldValue(VenueServer.sentinel("serverTimestamp"))
    }
}
