// Stand-in for Firebase Cloud Functions' callable client (com.google.firebase:firebase-functions),
// not served by the registry: only the members this app calls. Calls go to the venue stub server
// (venue.VenueServer) that the `venue.backend` setting names, over the callable protocol.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import java.io.IOException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import venue.VenueBackend

class FirebaseFunctions internal constructor() {
    fun getHttpsCallable(name: String) = HttpsCallableReference(name)
}

class HttpsCallableReference internal constructor(private val name: String) {
    /**
     * POSTs `{"data": data}` to `<venue.backend>/<name>`. The task gives `{"result": …}` as maps
     * and lists, or fails with a FirebaseFunctionsException: with the server's error message and
     * details, or with an IOException cause when the server can't be reached.
     */
    fun call(data: Any?): Task<HttpsCallableResult> = VenueBackend.task {
        val (code, body) = try {
            VenueBackend.request("POST", name, JsonObject(mapOf("data" to VenueBackend.toJson(data))))
        } catch (e: IOException) {
            throw FirebaseFunctionsException("Unavailable: ${e.message}", null, e)
        }
        val answer = body as? JsonObject
        if (code == 200 && answer != null && "result" in answer) {
            HttpsCallableResult(VenueBackend.fromJson(answer["result"], narrowInts = true))
        } else {
            val error = answer?.get("error") as? JsonObject
            throw FirebaseFunctionsException(
                (error?.get("message") as? JsonPrimitive)?.contentOrNull ?: "HTTP $code",
                VenueBackend.fromJson(error?.get("details"), narrowInts = true)
            )
        }
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

/** [details] is the error's details as maps and lists (the venue sends httpErrorCode and clorianError). */
class FirebaseFunctionsException : FirebaseException {
    val details: Any?

    internal constructor(message: String, details: Any?) : super(message) {
        this.details = details
    }

    internal constructor(message: String, details: Any?, cause: Throwable) : super(message, cause) {
        this.details = details
    }
}
