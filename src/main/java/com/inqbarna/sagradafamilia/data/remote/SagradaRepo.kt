/*
 * Gives access to reservations, tickets, products and audio guides. Products and reservations come
 * from SagradaAPI, and every failure there is turned into a Left error instead of being thrown.
 * Who holds a ticket is recorded in a Firestore tickets collection: each document carries the
 * owning userId. findReservation checks that owner, fetches the reservation, claims the ticket and
 * only then stores it in the local AppDatabase. The ticket flow read back from the database drops
 * expired tickets. Audio guide data is decoded from the bundled tours_simple raw resource and
 * ordered by audioguideIdOrder.
 */
package com.inqbarna.sagradafamilia.data.remote

import android.content.Context
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.ktx.Firebase
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.NoResultException
import com.inqbarna.sagradafamilia.data.local.AppDatabase
import com.inqbarna.sagradafamilia.data.models.remote.toRemoteReservation
import com.inqbarna.sagradafamilia.domain.getUserId
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import com.inqbarna.sagradafamilia.domain.models.Product
import com.inqbarna.sagradafamilia.domain.models.ProductType
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.ReservationFields
import com.inqbarna.sagradafamilia.domain.models.Ticket
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * Display order of audio guide ids. Each audio guide method below turns it into an id-to-position
 * map, so 338484 gets position 0 and 332611 gets position 3.
 */
val audioguideIdOrder = listOf(
  338484, 299734, 299735, 332611
)

/**
 * Its constructor dependencies come from Hilt. The coroutineScope is the app-wide SupervisorJob
 * scope from AppModule, so launched database writes outlive the calling coroutine.
 */
class SagradaRepo @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val sagradaAPI: SagradaAPI,
    private val appDatabase: AppDatabase,
    private val coroutineScope: CoroutineScope
) {

    // Firestore of the default Firebase app. getRemoteStatus, updateRemoteStatus, unShareTicket
    // and unlinkTicket each work on its tickets collection.
    internal val firestore: FirebaseFirestore = Firebase.firestore

    // Runs the two-argument checkTicketsState with the callbackFlow producer as receiver, so it
    // can send snapshot lists into the returned flow. The flow is cold, so that call runs again on
    // each collection.
    fun checkTicketsState(ids: List<Int>): Flow<List<DocumentSnapshot>> {
        return callbackFlow {
            checkTicketsState(ids, this@SagradaRepo)
        }
    }

    // Runs on Dispatchers.IO and never throws for API failures: the result is either the filtered
    // product list or one of the Error cases chosen below.
    suspend fun fetchProducts(): Either<Error, List<Product>> {
        return withContext(Dispatchers.IO) {
            try {
                // Only products whose category type is Individual are kept. For example, five
                // fetched products of which two are Individual give a Right holding those two.
                val products = sagradaAPI.fetchProducts().map { Product(it) }.filter { it.productCategory.productType == ProductType.Individual }
                Right(products)
            } catch (e: Exception) {
                Timber.e(e.toString())
                return@withContext if (e is FirebaseFunctionsException) {
                    // A Cloud Functions call that failed on the transport side becomes a
                    // NetworkError, whatever the details say.
                    if ((e.cause is IOException || e.cause is UnknownHostException)) {
                        Left(Error.NetworkError)
                    } else {
                        // If details is not a HashMap, the cast yields null. Then the message is
                        // empty and the when below falls to UnknownError.
                        @Suppress("UNCHECKED_CAST") val details = e.details as? HashMap<String, Any?>
                        // A missing or non-String clorianError gives an empty message.
                        val errorMessage = details?.getOrDefault("clorianError", "") as? String ?: ""
                        // This is an equality match against Int constants. For example, details
                        // holding httpErrorCode 429 and clorianError "busy" give
                        // TooManyAttempts("busy"); a missing code gives UnknownError.
                        when (details?.getOrDefault("httpErrorCode", null)) {
                            404 -> Left(Error.NoReservationFound(errorMessage = errorMessage))
                            429 -> Left(Error.TooManyAttempts(errorMessage = errorMessage))
                            else -> Left(Error.UnknownError(errorMessage = errorMessage))
                        }
                    }
                } else if (e is HttpException) {
                    // Retrofit HTTP errors carry no server message, so each case gets an empty
                    // one.
                    when (e.code()) {
                        404 -> Left(Error.NoReservationFound(""))
                        429 -> Left(Error.TooManyAttempts(""))
                        else -> Left(Error.UnknownError(""))
                    }
                } else if (e is UnknownHostException || e is IOException) {
                    Left(Error.NetworkError)
                } else {
                    // Anything else keeps the exception text as its message.
                    Left(Error.UnknownError(errorMessage = e.toString()))
                }
            }
        }
    }


    // Order matters: optional Firestore owner check, fetch, ticket trimming, then a Firestore
    // claim before the local store. Failures at any step return a Left, and nothing is stored for
    // them.
    suspend fun findReservation(reservationFields: ReservationFields, shared: Boolean, checkForInvite: Boolean, checkBoxPpooSelected: Boolean?): Either<Error, Reservation> {

        // The invite check only applies to ticket fields; other kinds of fields skip straight to
        // the fetch.
        if (checkForInvite && reservationFields is ReservationFields.TicketReservationFields)
        {
            // AlreadyTaken means another user id is recorded on the ticket document. NotRegistered
            // also covers a failed lookup.
            when (getRemoteStatus(reservationFields.ticketId)) {
                RemoteTicketStatus.AlreadyTaken -> return Left(Error.AlreadyTakenTicket)
                RemoteTicketStatus.NotRegistered -> return Left(Error.TicketNotRegistered)
                RemoteTicketStatus.Valid ->{}
            }
        }
        // Kept before the fetch so the result can later be reduced to this ticket.
        val ticketId = (reservationFields as? ReservationFields.TicketReservationFields)?.ticketId
        // Both null and false select the regular reservation endpoint; only true uses the
        // open-doors endpoint.
        val either = if(checkBoxPpooSelected != true){
            try {
                val reservation = sagradaAPI.fetchReservations(reservationFields.toHashMap()).let {
                    // A null response is thrown as NoResultException, so the catch below maps it
                    // like any other failure.
                    if (it != null) Reservation(it, shared) else throw NoResultException()
                }
                Right(reservation)
            } catch (e: Exception) {
                Timber.e(e.toString())
                // The same error mapping as fetchProducts: network cause, then the Cloud Functions
                // details code, then the Retrofit code, then the exception type.
                if (e is FirebaseFunctionsException) {
                    if ((e.cause is IOException || e.cause is UnknownHostException)) {
                        Left(Error.NetworkError)
                    } else {
                        @Suppress("UNCHECKED_CAST") val details = e.details as? HashMap<String, Any?>
                        val errorMessage = details?.getOrDefault("clorianError", "") as? String ?: ""
                        when (details?.getOrDefault("httpErrorCode", null)) {
                            404 -> Left(Error.NoReservationFound(errorMessage = errorMessage))
                            429 -> Left(Error.TooManyAttempts(errorMessage = errorMessage))
                            else -> Left(Error.UnknownError(errorMessage = errorMessage))
                        }
                    }
                } else if (e is HttpException) {
                    when (e.code()) {
                        404 -> Left(Error.NoReservationFound(""))
                        429 -> Left(Error.TooManyAttempts(""))
                        else -> Left(Error.UnknownError(""))
                    }
                } else if (e is UnknownHostException || e is IOException) {
                    Left(Error.NetworkError)
                } else {
                    Left(Error.UnknownError(errorMessage = e.toString()))
                }
            }
        }else{
            try {
                // The open-doors request uses its own field map. Its response is reshaped into the
                // regular remote reservation form, using the reservation id and email the user
                // entered.
                val reservation = sagradaAPI.fetchOpenDoorsReservations(reservationFields.toHashMapForOpenDoors()).let {
                    if (it != null) Reservation(it.toRemoteReservation(reservationFields.reservationId, reservationFields.email), shared) else throw NoResultException()
                }
                Right(reservation)
            } catch (e: Exception) {
                Timber.e(e.toString())
                // The error mapping is identical to the regular branch above.
                if (e is FirebaseFunctionsException) {
                    if ((e.cause is IOException || e.cause is UnknownHostException)) {
                        Left(Error.NetworkError)
                    } else {
                        @Suppress("UNCHECKED_CAST") val details = e.details as? HashMap<String, Any?>
                        val errorMessage = details?.getOrDefault("clorianError", "") as? String ?: ""
                        when (details?.getOrDefault("httpErrorCode", null)) {
                            404 -> Left(Error.NoReservationFound(errorMessage = errorMessage))
                            429 -> Left(Error.TooManyAttempts(errorMessage = errorMessage))
                            else -> Left(Error.UnknownError(errorMessage = errorMessage))
                        }
                    }
                } else if (e is HttpException) {
                    when (e.code()) {
                        404 -> Left(Error.NoReservationFound(""))
                        429 -> Left(Error.TooManyAttempts(""))
                        else -> Left(Error.UnknownError(""))
                    }
                } else if (e is UnknownHostException || e is IOException) {
                    Left(Error.NetworkError)
                } else {
                    Left(Error.UnknownError(errorMessage = e.toString()))
                }
            }
        }

        // ticketId is null for non-ticket fields, and then every ticket is kept.
        val newEitherTicketId = if (ticketId != null) either.map(DeleteRemainingTickets(ticketId)) else either
        // Errors pass through unchanged, and nothing is claimed or stored for them.
        if (newEitherTicketId !is Right) return newEitherTicketId

        val reservation = newEitherTicketId.b

        // A reservation for a product that is not valid is still returned to the caller, but it is
        // neither claimed in Firestore nor stored locally.
        if (reservation.isNotValidProduct()) return newEitherTicketId

        // Reservations found by other kinds of fields are stored without any Firestore claim.
        if (reservationFields !is ReservationFields.TicketReservationFields) {
            storeReservations(reservation)
            return newEitherTicketId
        }

        // Only the first ticket of the reservation is claimed.
        val ticket = reservation.ticketList.first()
        // If the claim fails, the caller gets NetworkError even though the fetch succeeded, and
        // the reservation is not stored.
        if (!updateRemoteStatus(ticket)) return Left(Error.NetworkError)

        // Storing is launched in the app scope and not awaited, so the reservation may not be in
        // the database yet when this returns.
        storeReservations(reservation)

        return newEitherTicketId
    }

    // Reads the tickets document keyed by ticketId. If the document exists with no userId, or with
    // the current user's id, the status is Valid. If it holds another id, the status is
    // AlreadyTaken. A missing document or any failure gives NotRegistered.
    suspend fun getRemoteStatus(ticketId: String): RemoteTicketStatus {
        return try {
            val document = firestore.collection("tickets").document(ticketId)
                .get().await()

            if (document.exists()) {
                if (document.data?.get("userId") != null) {
                    if (document.data?.get("userId") != getUserId()) return RemoteTicketStatus.AlreadyTaken
                }
                RemoteTicketStatus.Valid
            } else {
                RemoteTicketStatus.NotRegistered
            }
        } catch (e: Exception) {
            Timber.w("No document matches the ticketId")
            RemoteTicketStatus.NotRegistered
        }
    }

    // Writes the current user id and a server-side timestamp onto the existing ticket document. A
    // Firestore update fails when the document is missing, and that failure, like any other,
    // returns false.
    suspend fun updateRemoteStatus(ticket: Ticket): Boolean {
        Timber.d("Updating ticket ${ticket.ticketId}")
        return try {
            firestore.collection("tickets").document(ticket.ticketIdAsString)
                .update("userId", getUserId(), "linkedTime", FieldValue.serverTimestamp()).await()
            true
        } catch (e: Exception) {
            false
        }
    }

    suspend fun updateSharedStatus(id: Int, shared: Boolean, linked: Boolean) {
        appDatabase.reservationDAO().updateSharedStatus(id, shared, linked)
    }

    // Open-doors tickets are keyed by barcode and all others by ticket id. The whole document is
    // deleted, so getRemoteStatus reports NotRegistered afterwards. Failures are thrown to the
    // caller.
    suspend fun unShareTicket(ticket: Ticket, isOpenDoorsProduct: Boolean) {
        Timber.d("Deleting document with id ${if(!isOpenDoorsProduct) ticket.ticketId else ticket.barcode}")
        firestore.collection("tickets").document(if(!isOpenDoorsProduct) ticket.ticketIdAsString else ticket.barcode).delete().await()
    }

    // Uses the same document key as unShareTicket, but removes only the userId field. The document
    // stays, so getRemoteStatus then reports Valid for any user.
    suspend fun unlinkTicket(ticket: Ticket, isOpenDoorsProduct: Boolean) {
        Timber.d("Deleting document with id ${if(!isOpenDoorsProduct) ticket.ticketId else ticket.barcode}")
        firestore.collection("tickets").document(if(!isOpenDoorsProduct) ticket.ticketIdAsString else ticket.barcode).update("userId", FieldValue.delete()).await()
    }

    // Launched in the injected SupervisorJob scope, so a failed insert does not cancel other work
    // in that scope, and the caller does not wait for it.
    private fun storeReservations(reservation: Reservation) {
        coroutineScope.launch {
            appDatabase.reservationDAO().insertReservations(reservation)
        }
    }

    // Emits the stored tickets each time the DAO flow emits, leaving out tickets whose validity
    // has already ended.
    fun getTicketsFlow(): Flow<List<Ticket>> {
        return ValidTicketsFlow(appDatabase.reservationDAO().getTicketsFlow())
    }

    suspend fun deleteTickets(id: Int) {
        appDatabase.reservationDAO().deleteTickets(id)
    }

    // Builds one AudioGuide per language listed for the matching id. An unknown id, or a raw file
    // that fails to decode, gives an empty list.
    suspend fun getAudioGuides(id: Int): List<AudioGuide> = withContext(Dispatchers.IO) {
        // This maps id to position. For example, an order of [7, 3] gives {7: 0, 3: 1}. Ids
        // missing from the order map to null, and the comparator places those first.
        val order = audioguideIdOrder.withIndex().associate { it.value to it.index }
        val ag = withContext(Dispatchers.IO) { deserializeAudioGuidesFromRaw(context, R.raw.tours_simple) }

        // Only the matching entry is used. The sort matters only when ids repeat, in which case
        // the first entry in sorted order wins.
        val languages = ag?.map{ AudioGuideInfo(it) }
            ?.sortedWith(AudioGuideInfoOrder(order))
            ?.firstOrNull { it.id == id }?.i18n ?: emptyList()

        // Languages for which the lookup returns null are dropped.
        languages.mapNotNull { getAudioGuide(id, it.lang) }
    }

    // By default the language is the device locale's language code, for example "es" on a Spanish
    // device.
    suspend fun getAudioGuide(id: Int, language: String = Locale.getDefault().language): AudioGuide? = withContext(Dispatchers.IO) {
        getAudioGuideLookup(id, language)
    }

    // Returns every audio guide info from the raw resource in audioguideIdOrder. sortedWith is
    // stable, so unlisted ids keep their file order ahead of the listed ones. It returns an empty
    // list if decoding yields null.
    suspend fun getAudioGuidesInfo(): List<AudioGuideInfo> = withContext(Dispatchers.IO) {
        val order = audioguideIdOrder.withIndex().associate { it.value to it.index }
        val ag = withContext(Dispatchers.IO) { deserializeAudioGuideInfos(context, R.raw.tours_simple) }
        ag?.map{ AudioGuideInfo(it) }?.sortedWith(AudioGuideOrderComparator(order)) ?: emptyList<AudioGuideInfo>()
    }
}
