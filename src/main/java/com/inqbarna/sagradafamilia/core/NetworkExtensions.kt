package com.inqbarna.sagradafamilia.core

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.inqbarna.sagradafamilia.data.remote.Error
import com.inqbarna.sagradafamilia.data.remote.Error.NetworkError
import com.inqbarna.sagradafamilia.data.remote.Error.NoReservationFound
import com.inqbarna.sagradafamilia.data.remote.Error.TooManyAttempts
import com.inqbarna.sagradafamilia.data.remote.Error.UnknownError
import com.inqbarna.sagradafamilia.defaultJson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.serializer
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException

/**
 * Because this is inline, action can call suspend functions from a suspending caller. Any
 * Exception but a cancellation is logged and returned as an Error instead of being thrown.
 */
inline fun <T> tryOrFail(action: () -> T): Either<Error, T> {
    return try {
        action().right()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Timber.e(e.toString())
        when (e) {
            is FirebaseFunctionsException -> when {
                // Transport failures inside a Functions call count as network errors, not server
                // errors.
                e.cause is IOException || e.cause is UnknownHostException -> NetworkError
                else -> {
                    val details = e.details as? HashMap<*, *>
                    // A missing details map or message becomes an empty string. An absent or
                    // unrecognised httpErrorCode becomes UnknownError.
                    val clorianError = details?.get("clorianError") as? String ?: ""
                    when (details?.get("httpErrorCode")) {
                        404 -> NoReservationFound(clorianError)
                        429 -> TooManyAttempts(clorianError)
                        else -> UnknownError(clorianError)
                    }
                }
            }.left()
            is HttpException -> when (e.code()) {
                // Retrofit errors carry no server message here, so each case gets an empty string.
                404 -> NoReservationFound("")
                429 -> TooManyAttempts("")
                else -> UnknownError("")
            }.left()
            is UnknownHostException -> {
                NetworkError.left()
            }
            is IOException -> NetworkError.left()
            else -> UnknownError(e.toString()).left()
        }
    }
}

/**
 * Performs a Firebase Function call and decodes its result, or returns null when it has no data
 *
 * T must be a Kotlinx Serializable class or type such as String
 */
@Throws(JsonParseException::class)
suspend inline fun <reified T : Any> FirebaseFunctions.callFunction(
    functionName: String,
    data: HashMap<*, *>? = null
): T? = getHttpsCallable(functionName).call(data)
    .await()
    .data?.let { result ->
        val json = when (result) {
            is HashMap<*, *> -> JSONObject(result).toString()
            is ArrayList<*> -> JSONArray(result).toString()
            else -> throw JsonParseException(functionName)
        }
        // The serializer is resolved through the module so contextual serializers registered on
        // defaultJson apply. This lookup needs T to be reified.
        val serializer = defaultJson.serializersModule.serializer<T>()
        // Malformed or mismatched JSON throws a kotlinx serialization exception here, not
        // JsonParseException.
        defaultJson.decodeFromString(serializer, json)
    }
