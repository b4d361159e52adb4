// Stand-in helper, not a library: the one setting that points the Firebase stand-ins (Functions,
// Firestore, Remote Config) and the audio-guide downloads at the venue stub server (VenueServer),
// with the HTTP, JSON and Task plumbing they share.
package venue

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object VenueBackend {
    /** The system property holding the stub server's base URL, e.g. `http://127.0.0.1:8080`. */
    const val PROPERTY = "venue.backend"

    /** The venue's host in the audio-guide catalogue; its subdomains count too. */
    private const val VENUE_HOST = "venue.example"

    /** The base URL without a trailing slash, or null when the setting is absent. */
    val url: String? get() = System.getProperty(PROPERTY)?.trimEnd('/')?.ifEmpty { null }

    /**
     * Sends a URL on the venue's host to the stub server's media files, keeping path and query:
     * `https://venue.example/a/b.mp3` becomes `<venue.backend>/media/a/b.mp3`. Any other URL, or
     * any URL while the setting is absent, is returned unchanged.
     */
    fun route(url: String): String {
        val base = this.url ?: return url
        val parsed = url.toHttpUrlOrNull() ?: return url
        if (parsed.host != VENUE_HOST && !parsed.host.endsWith(".$VENUE_HOST")) return url
        return "$base/media${parsed.encodedPath}" + (parsed.encodedQuery?.let { "?$it" } ?: "")
    }

    private val client = OkHttpClient()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    internal val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "venue-backend").apply { isDaemon = true }
    }

    /** Runs the block on a background thread; the task fails with whatever the block throws. */
    internal fun <T> task(block: () -> T): Task<T> = Tasks.call(executor, Callable(block))

    /**
     * Sends a request to the stub server and gives back the status and the JSON body (null when
     * the body is empty or not JSON). Throws IOException when the setting is absent or the server
     * can't be reached.
     */
    internal fun request(method: String, path: String, body: JsonElement? = null): Pair<Int, JsonElement?> {
        val base = url ?: throw IOException("$PROPERTY is not set")
        val request = Request.Builder()
            .url("$base/$path")
            .method(method, body?.toString()?.toRequestBody(jsonType))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            return response.code to runCatching { Json.parseToJsonElement(text) }.getOrNull()
        }
    }

    /** Maps, lists, strings, numbers, booleans, Timestamps and FieldValues to JSON. */
    internal fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Timestamp -> VenueServer.timestamp(value.seconds, value.nanoseconds)
        is FieldValue -> value.json
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toJson))
        is Array<*> -> JsonArray(value.map(::toJson))
        else -> JsonPrimitive(value.toString())
    }

    /**
     * JSON to HashMap, ArrayList, String, Boolean, Long (Int when it fits and [narrowInts]),
     * Double, Timestamp or null.
     */
    internal fun fromJson(json: JsonElement?, narrowInts: Boolean): Any? = when (json) {
        null, JsonNull -> null
        is JsonObject -> if (json[VenueServer.TYPE]?.jsonPrimitive?.content == "timestamp") {
            Timestamp(json.getValue("seconds").jsonPrimitive.long, json.getValue("nanoseconds").jsonPrimitive.int)
        } else {
            json.mapValuesTo(HashMap()) { fromJson(it.value, narrowInts) }
        }
        is JsonArray -> json.mapTo(ArrayList()) { fromJson(it, narrowInts) }
        is JsonPrimitive -> when {
            json.isString -> json.content
            json.booleanOrNull != null -> json.boolean
            json.longOrNull != null -> json.long.let { if (narrowInts && it.toInt().toLong() == it) it.toInt() else it }
            else -> json.double
        }
    }
}
