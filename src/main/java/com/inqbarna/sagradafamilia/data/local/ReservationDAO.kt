/*
 * Room data access for reservations and their tickets. Flow queries read reservations with their
 * tickets, and tickets with their extras, and emit again when the tables change. The underscore
 * inserts take domain models and map them onto entity tables through the entity argument.
 * insertReservations writes a whole reservation graph in one transaction. deleteTickets removes
 * one ticket, or the whole reservation when that ticket is its last one.
 */
package com.inqbarna.sagradafamilia.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.inqbarna.sagradafamilia.data.models.local.ReservationEntity
import com.inqbarna.sagradafamilia.data.models.local.ReservationWithTickets
import com.inqbarna.sagradafamilia.data.models.local.TicketComplementEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketExtraEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.domain.models.TicketComplement
import com.inqbarna.sagradafamilia.domain.models.TicketExtra
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@Dao
abstract class ReservationDAO {

    /**
     * The transaction lets the query for the reservations and Room's follow-up queries for their
     * related tickets read one consistent state.
     */
    @Transaction
    @Query("SELECT * FROM ReservationEntity")
    abstract fun getReservations(): Flow<List<ReservationWithTickets>>

    @Query("SELECT * FROM TicketEntity")
    abstract fun getTicketsFlow(): Flow<List<TicketsWithExtras>>



    /**
     * Method to obtain data from the data base for a specific reservation ID.
     *
     * @param refId ID of reservation to obtain data for.
     * @return Reservations with all necessary relations filled for given ID, empty if not found
     */
    @Transaction
    @Query("SELECT * FROM ReservationEntity WHERE reservationId == :refId")
    abstract fun getTicketsForReservationID(refId: Int): Flow<List<ReservationWithTickets>>

    /**
     * REPLACE overwrites any row with the same primary key, so inserting a reservation again
     * updates it instead of failing.
     */
    @Insert(entity = ReservationEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertReservations(reservations: List<Reservation>)

    @Insert(entity = TicketEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketList(tickets: List<Ticket>)

    @Insert(entity = TicketExtraEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketExtraList(ticketExtras: List<TicketExtra>)

    @Insert(entity = TicketComplementEntity::class, onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun _insertTicketComplementList(ticketExtras: List<TicketComplement>)

    @Transaction
    open suspend fun insertReservations(reservation: Reservation) {
        Timber.d("Inserting $reservation")
        val ticketList = reservation.ticketList
        // A reservation without tickets writes nothing at all, not even its own row.
        if (ticketList.isEmpty()) {
            return
        }

        val ticketExtras = mutableListOf<TicketExtra>()
        // map is used only for its side effect of gathering every ticket's extras into one list;
        // for example, tickets with 2 and 1 extras give 3 rows.
        ticketList.map { ticket -> ticketExtras.addAll(ticket.ticketExtra) }

        val ticketComplements = mutableListOf<TicketComplement>()
        ticketList.map { ticket -> ticketComplements.addAll(ticket.ticketComplementSet) }

        // Rows are written owner first: the reservation, then tickets that point to it through
        // reservationId, then the tickets' extras and complements.
        _insertReservations(listOf(reservation))
        _insertTicketList(ticketList)
        _insertTicketExtraList(ticketExtras)
        _insertTicketComplementList(ticketComplements)

    }

    /**
     * Returns null when no ticket has this id.
     */
    @Query("SELECT reservationId FROM TicketEntity WHERE ticketId = :idTicket")
    abstract suspend fun findReservationByTicketId(idTicket: Int): Int?

    @Query("DELETE FROM ReservationEntity WHERE reservationId = :id")
    abstract suspend fun deleteReservationById(id: Int)

    @Query("DELETE FROM TicketEntity WHERE ticketId = :id")
    abstract suspend fun deleteTicketById(id: Int)

    @Query("SELECT COUNT (*) FROM TicketEntity WHERE reservationId = (:reservationId)")
    abstract suspend fun numberOfTicketsReservationHas(reservationId: Int): Int

    @Transaction
    open suspend fun deleteTickets(id: Int) {
        Timber.d("Deleting ticket id: $id")
        val reservationId = findReservationByTicketId(id)
        // An unknown ticket id leaves the database unchanged.
        if (reservationId == null) {
            return
        }
        Timber.d(reservationId.toString())
        val numberOfTickets = numberOfTicketsReservationHas(reservationId)
        // With 3 tickets in the reservation, only this ticket row is deleted. With exactly 1, the
        // reservation row is deleted instead of the ticket row. The count and the delete run
        // inside the method's transaction.
        if (numberOfTickets > 1) {
            deleteTicketById(id)
        } else {
            deleteReservationById(reservationId)
        }
    }

    /**
     * Sets both flags on a single ticket; an unknown id updates no rows.
     */
    @Query("UPDATE TicketEntity SET shared = :shared, linked = :linked WHERE ticketId == :id")
    abstract suspend fun updateSharedStatus(id: Int, shared: Boolean, linked: Boolean)
}
