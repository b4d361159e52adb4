/*
 * Holds a reservation's id, email and visit date, either for the whole reservation or for one
 * ticket, and turns them into string maps of request fields. The open-doors map carries only the
 * id and the email.
 */
package com.inqbarna.sagradafamilia.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed class ReservationFields {

    abstract val reservationId: String
    abstract val email:         String
    /**
     * This must have at least three dash-separated parts, or toHashMap throws
     * IndexOutOfBoundsException.
     */
    abstract val date:          String  // "yyyy-MM-dd"
    abstract val isOpenDoorsTicket : Boolean?

    @Serializable
    class FullReservationFields(
        override val reservationId: String,
        override val email: String,
        override val date: String,
        override val isOpenDoorsTicket: Boolean? = false,
    ): ReservationFields()

    @Serializable
    class TicketReservationFields(
        override val reservationId: String,
        override val email: String,
        override val date: String, // "yyyy-MM-dd"
        val ticketId: String,
        override val isOpenDoorsTicket: Boolean? = false,
    ): ReservationFields()

    /**
     * Splits date on "-" three times, so "1-02-3" yields year "1", month "02", day "3", with text
     * kept as written.
     */
    fun toHashMap(): HashMap<String, String> {
        return hashMapOf(
            "reservationId" to reservationId,
            "email" to email,
            "eventStartDateYear" to date.split("-")[0],
            "eventStartDateMonth" to date.split("-")[1],
            "eventStartDateDay" to date.split("-")[2],
        )
    }

    /**
     * Neither map includes ticketId or isOpenDoorsTicket.
     */
    fun toHashMapForOpenDoors(): HashMap<String, String> {
        return hashMapOf(
            "reservationId" to reservationId,
            "email" to email,
        )
    }

}
