// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not served by the
// registry: only the members this app calls. Values are fetched from the venue stub server
// (venue.VenueServer) that the `venue.backend` setting names; the defaults come from the app's XML.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.xmlpull.v1.XmlPullParser
import venue.VenueBackend

/**
 * A value is the active one (fetched, then activated), else the default, else "" (false for
 * booleans).
 */
class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    @Volatile private var active = emptyMap<String, String>()
    @Volatile private var fetched: Map<String, String>? = null
    @Volatile private var fetchedAt = 0L

    /** Only fetch(interval) is called here, so the settings change nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads the `<defaults><entry><key/><value/></entry>…</defaults>` XML resource before returning. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        val read = HashMap<String, String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { read[it] = parser.text.trim() }
                }
            }
            if (parser.eventType == XmlPullParser.START_TAG && tag == "value") key?.let { read[it] = "" }
        }
        parser.close()
        synchronized(defaults) { defaults.putAll(read) }
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** Fetches the server's values unless the last fetch is younger than the interval given. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = VenueBackend.task {
        if (fetched == null || System.currentTimeMillis() - fetchedAt >= minimumFetchIntervalInSeconds * 1000) {
            val (code, body) = VenueBackend.request("GET", "remote-config")
            if (code != 200 || body !is JsonObject) throw IOException("Remote config fetch failed: HTTP $code")
            fetched = body.mapValues { it.value.jsonPrimitive.content }
            fetchedAt = System.currentTimeMillis()
        }
        null
    }

    /** Makes the fetched values the active ones; true when that changed them. */
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        val changed = values != active
        active = values
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: synchronized(defaults) { defaults[key] } ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    internal companion object {
        val instance by lazy { FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext) }
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        @Suppress("UNUSED_PARAMETER")
        fun setMinimumFetchIntervalInSeconds(duration: Long) = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
