// Stand-in for the venue's back end, which can't be had: a small HTTP server on this machine (the
// JDK's com.sun.net.httpserver) working from the data files in stubs/data. It answers the
// callables v2_getTickets, v2_getTicketsKoobin and v3_getProducts over the Firebase callable
// protocol, keeps the Firestore documents (in memory, and in a file when one is given), serves the
// Remote Config values, the audio-guide media files and the product pictures. The stand-ins reach it through
// VenueBackend (the `venue.backend` system property).
package venue

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Routes, under [url]:
 * - `POST /<callable>` `{"data": …}` → `{"result": …}`, or an error status with
 *   `{"error": {"message", "status", "details": {"httpErrorCode", "clorianError"}}}`;
 * - `GET /firestore/<collection>` → `{"documents": [{"id", "data"}…]}`, and on
 *   `/firestore/<collection>/<id>`: `GET` → `{"id", "data"}` or 404, `PUT {"data"}` sets,
 *   `PATCH {"data"}` updates (404 when the document is missing), `DELETE` deletes;
 * - `GET /remote-config` → the values of remote_config.json;
 * - `GET /media/<path>` → the file data/media/<path>.
 */
class VenueServer private constructor(dataDir: File, private val documentsFile: File?, port: Int) {
    private val reservations = read(dataDir, "reservations.json").jsonArray
    private val openDoorsReservations = read(dataDir, "open_doors.json").jsonArray
    private val products = read(dataDir, "products.json").jsonObject
    private val remoteConfig = read(dataDir, "remote_config.json")
    private val mediaDir = File(dataDir, "media").canonicalFile

    /** collection → document id → fields. */
    private val documents: MutableMap<String, MutableMap<String, JsonObject>> =
        documentsFile?.takeIf { it.exists() }?.let { file ->
            Json.parseToJsonElement(file.readText()).jsonObject.mapValuesTo(HashMap()) { collection ->
                collection.value.jsonObject.mapValuesTo(HashMap()) { it.value.jsonObject }
            }
        } ?: HashMap()

    /** Reservation id → (time of the first failed look-up in the window, failures since). */
    private val failures = HashMap<String, Pair<Long, Int>>()

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "venue-server").apply { isDaemon = true } }
        createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                exchange.send(500, error("INTERNAL", e.toString()))
            } finally {
                exchange.close()
            }
        }
        start()
    }

    /** The base URL to put in the `venue.backend` setting. */
    val url: String = "http://${http.address.address.hostAddress}:${http.address.port}"

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val method = exchange.requestMethod
        when {
            method == "GET" && path.startsWith("media/") -> media(exchange, path.removePrefix("media/"))
            path.startsWith("firestore/") -> firestore(exchange, method, path.removePrefix("firestore/").split('/'))
            method == "GET" && path == "remote-config" -> exchange.send(200, remoteConfig)
            method == "POST" && path.isNotEmpty() && '/' !in path -> callable(exchange, path)
            else -> exchange.send(404, error("NOT_FOUND", "No $method /$path"))
        }
    }

    private fun callable(exchange: HttpExchange, name: String) {
        val data = runCatching { body(exchange)?.get("data") }.getOrNull()
            ?: return exchange.send(400, error("INVALID_ARGUMENT", "The request body must be {\"data\": …}"))
        val fields = (data as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull }.orEmpty()
        val reservationId = fields["reservationId"].orEmpty()
        val email = fields["email"]
        when (name) {
            "v3_getProducts" -> exchange.send(200, result(JsonArray(
                (fields["language"]?.let { products[it] } ?: products.getValue("en")).jsonArray.map { withImageUrl(it.jsonObject) }
            )))
            "v2_getTickets" -> lookUp(exchange, reservationId, reservations.firstOrNull {
                val reservation = it.jsonObject
                reservation.string("reservationId") == reservationId &&
                    reservation.string("email").equals(email, ignoreCase = true) &&
                    eventDate(reservation) == date(fields)
            })
            "v2_getTicketsKoobin" -> lookUp(exchange, reservationId, openDoorsReservations.firstOrNull {
                it.jsonObject.string("reservationId") == reservationId &&
                    it.jsonObject.string("email").equals(email, ignoreCase = true)
            }?.jsonObject?.get("reservation"))
            else -> exchange.send(404, error("NOT_FOUND", "No function $name"))
        }
    }

    /**
     * Answers a reservation look-up. After [MAX_FAILURES] failed look-ups of one reservation id
     * within [FAILURE_WINDOW_MS], every look-up of it is refused with 429 until the window ends.
     */
    private fun lookUp(exchange: HttpExchange, reservationId: String, found: JsonElement?) {
        val refusal = synchronized(failures) {
            val now = System.currentTimeMillis()
            val (since, count) = failures[reservationId]?.takeIf { now - it.first < FAILURE_WINDOW_MS } ?: (now to 0)
            when {
                count >= MAX_FAILURES -> 429 to "Too many attempts, try again later"
                found == null -> {
                    failures[reservationId] = since to count + 1
                    404 to "No reservation matches these details"
                }
                else -> null
            }
        }
        if (refusal == null) {
            exchange.send(200, result(found!!))
        } else {
            val (code, message) = refusal
            val details = JsonObject(mapOf("httpErrorCode" to JsonPrimitive(code), "clorianError" to JsonPrimitive(message)))
            exchange.send(code, error(if (code == 429) "RESOURCE_EXHAUSTED" else "NOT_FOUND", message, details))
        }
    }

    private fun firestore(exchange: HttpExchange, method: String, segments: List<String>) {
        val collection = segments[0]
        val id = segments.getOrNull(1)
        if (segments.size > 2 || collection.isEmpty() || id?.isEmpty() == true) {
            return exchange.send(400, error("INVALID_ARGUMENT", "Expected /firestore/<collection>[/<id>]"))
        }
        val fields = if (method == "PUT" || method == "PATCH") {
            runCatching { body(exchange)?.get("data")?.jsonObject }.getOrNull()
                ?: return exchange.send(400, error("INVALID_ARGUMENT", "The request body must be {\"data\": {…}}"))
        } else {
            null
        }
        val (code, answer) = synchronized(documents) {
            val stored = documents.getOrPut(collection) { HashMap() }
            when {
                id == null && method == "GET" -> 200 to JsonObject(mapOf("documents" to JsonArray(
                    stored.keys.sorted().map { document(it, stored.getValue(it)) }
                )))
                id == null -> 405 to error("INVALID_ARGUMENT", "No $method on a collection")
                method == "GET" -> stored[id]?.let { 200 to document(id, it) }
                    ?: (404 to error("NOT_FOUND", "No document $collection/$id"))
                method == "PATCH" && id !in stored -> 404 to error("NOT_FOUND", "No document to update: $collection/$id")
                method == "PUT" || method == "PATCH" -> {
                    val document = if (method == "PUT") HashMap() else HashMap(stored.getValue(id))
                    fields!!.forEach { (field, value) ->
                        when ((value as? JsonObject)?.get(TYPE)?.jsonPrimitive?.content) {
                            "delete" -> document.remove(field)
                            "serverTimestamp" -> Instant.now().let { document[field] = timestamp(it.epochSecond, it.nano) }
                            else -> document[field] = value
                        }
                    }
                    stored[id] = JsonObject(document)
                    save()
                    200 to document(id, stored.getValue(id))
                }
                method == "DELETE" -> {
                    stored.remove(id)
                    save()
                    200 to JsonObject(emptyMap())
                }
                else -> 405 to error("INVALID_ARGUMENT", "No $method on a document")
            }
        }
        exchange.send(code, answer)
    }

    /** A product's `image`, a path in data/media, becomes the URL this server serves it at. */
    private fun withImageUrl(product: JsonObject) =
        product.string("image")?.let { JsonObject(product + ("image" to JsonPrimitive("$url/media/$it"))) } ?: product

    private fun media(exchange: HttpExchange, path: String) {
        val file = File(mediaDir, path).canonicalFile
        if (!file.isFile || !file.path.startsWith(mediaDir.path + File.separator)) {
            return exchange.send(404, error("NOT_FOUND", "No media file $path"))
        }
        exchange.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
        exchange.sendResponseHeaders(200, file.length().takeIf { it > 0 } ?: -1)
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    /** Writes the documents to the documents file, when there is one. */
    private fun save() {
        val file = documentsFile ?: return
        file.absoluteFile.parentFile.mkdirs()
        val temporary = File(file.path + ".tmp")
        temporary.writeText(JsonObject(documents.mapValues { JsonObject(it.value) }).toString())
        temporary.renameTo(file)
    }

    private fun body(exchange: HttpExchange): JsonObject? =
        Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as? JsonObject

    private fun HttpExchange.send(code: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }

    private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.contentOrNull

    /** The reservation's day at the venue, where the date of the look-up is chosen. */
    private fun eventDate(reservation: JsonObject) = (reservation["eventStartDatetime"] as? JsonPrimitive)
        ?.let { Instant.ofEpochMilli(it.long).atZone(VENUE_ZONE).toLocalDate() }

    private fun date(fields: Map<String, String?>) = runCatching {
        LocalDate.of(
            fields.getValue("eventStartDateYear")!!.toInt(),
            fields.getValue("eventStartDateMonth")!!.toInt(),
            fields.getValue("eventStartDateDay")!!.toInt()
        )
    }.getOrNull()

    private fun document(id: String, fields: JsonObject) =
        JsonObject(mapOf("id" to JsonPrimitive(id), "data" to fields))

    private fun result(value: JsonElement) = JsonObject(mapOf("result" to value))

    private fun error(status: String, message: String, details: JsonElement = JsonNull) = JsonObject(mapOf(
        "error" to JsonObject(mapOf("message" to JsonPrimitive(message), "status" to JsonPrimitive(status), "details" to details))
    ))

    companion object {
        /** The key that marks a special value (timestamp, delete, serverTimestamp) in documents. */
        const val TYPE = "__type"
        private const val MAX_FAILURES = 5
        private const val FAILURE_WINDOW_MS = 10 * 60 * 1000L
        private val VENUE_ZONE = ZoneId.of("Europe/Madrid")

        fun timestamp(seconds: Long, nanoseconds: Int) = JsonObject(mapOf(
            TYPE to JsonPrimitive("timestamp"), "seconds" to JsonPrimitive(seconds), "nanoseconds" to JsonPrimitive(nanoseconds)
        ))

        fun sentinel(type: String) = JsonObject(mapOf(TYPE to JsonPrimitive(type)))

        private fun read(dataDir: File, name: String) = Json.parseToJsonElement(File(dataDir, name).readText())

        /**
         * Starts a server on the loopback interface, on [port] (0: any free port), with the data
         * files of [dataDir]; the Firestore documents are read from and written to
         * [documentsFile] when one is given.
         */
        @JvmStatic
        @JvmOverloads
        fun start(dataDir: File, port: Int = 0, documentsFile: File? = null) = VenueServer(dataDir, documentsFile, port)

        /**
         * Runs the server until the process ends. System properties: `venue.data` (data folder,
         * default stubs/data), `venue.port` (default 0: any free port), `venue.documents` (file
         * keeping the Firestore documents, default none).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(
                File(System.getProperty("venue.data", "stubs/data")),
                Integer.getInteger("venue.port", 0),
                System.getProperty("venue.documents")?.let(::File)
            )
            println("Venue stub server at ${server.url} (run the app with -D${VenueBackend.PROPERTY}=${server.url})")
        }
    }
}
