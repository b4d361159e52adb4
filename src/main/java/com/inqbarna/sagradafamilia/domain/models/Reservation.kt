package com.inqbarna.sagradafamilia.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.inqbarna.sagradafamilia.data.models.remote.RemoteGenericFieldAnswers
import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.utils.parseTimestampToZonedDateTime
import com.inqbarna.sagradafamilia.utils.past3Hours

import java.time.ZonedDateTime

data class Reservation(
    val currentTicketNumber: Int,
    val email: String,
    val eventStartDatetime: ZonedDateTime,
    val genericFieldAnswerSet: List<GenericFieldAnswers>,
    val productId: Int,
    val productName: String,
    val reservationId: Int,
    val status: String?,
    val ticketList: List<Ticket>,
    val mapVersion: MapVersion = MapVersion.V1
) : Parcelable {

    constructor(remoteReservation: RemoteReservation, fromShare: Boolean) : this(
        currentTicketNumber = remoteReservation.currentTicketNum ?: 0,
        email = remoteReservation.email ?: "",
        eventStartDatetime = parseStartDatetime(remoteReservation.eventStartDatetime),
        genericFieldAnswerSet = genericFieldAnswersFrom(remoteReservation.genericFieldAnswersList),
        productId = remoteReservation.productId,
        productName = remoteReservation.firstName ?: "",
        reservationId = remoteReservation.reservationId,
        status = remoteReservation.status,
        ticketList = ticketsFrom(remoteReservation, fromShare),
        mapVersion = MapVersion.getMapVersionFromVenueCapacityId(remoteReservation)
    )

    companion object {

        private fun parseStartDatetime(eventStartDatetime: Long?) = eventStartDatetime?.let {
            it.parseTimestampToZonedDateTime()
        }!!

        private fun genericFieldAnswersFrom(genericFieldAnswersList: List<RemoteGenericFieldAnswers>?) =
            genericFieldAnswersList?.map { GenericFieldAnswers(it) } ?: listOf()

        private fun ticketsFrom(remoteReservation: RemoteReservation, fromShare: Boolean) =
            remoteReservation.ticketSet?.map { ticket ->
                Ticket(
                    ticket,
                    remoteReservation.reservationId,
                    remoteReservation.email ?: "",
                    remoteReservation.productId,
                    fromShare
                )
            } ?: listOf()

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            override fun createFromParcel(parcel: Parcel): Reservation {
                return Reservation(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readSerializable() as ZonedDateTime,
                    ArrayList<GenericFieldAnswers>().apply {
                        repeat(parcel.readInt()) {
                            add(GenericFieldAnswers.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    ArrayList<Ticket>().apply {
                        repeat(parcel.readInt()) {
                            add(Ticket.CREATOR.createFromParcel(parcel))
                        }
                    },
                    MapVersion.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun isReservationPast(): Boolean {
        return eventStartDatetime.past3Hours()
    }

    fun isWithin30MinutesAfterStart(): Boolean {
        val currentTime = ZonedDateTime.now()
        return currentTime.isAfter(this.eventStartDatetime) && currentTime.isBefore(
            this.eventStartDatetime.plusMinutes(30)
        )
    }

    val hasGuidedVisit: Boolean
        get() {
            return RemoteConfig.CurrentValues.guidedToursIds.contains(productId)
        }

    val hasAudioGuide: Boolean
        get() {
            return RemoteConfig.CurrentValues.audioGuideProductIds.contains(productId)
        }

    val hasAudioGuideAvailable: Boolean
        get() {
            return this.ticketList.any { ticket ->
                ticket.hasAudioGuide && (!ticket.shared || ticket.fromShare)
            }
        }

    val hasTowerVisit: Boolean
        get() {
            return RemoteConfig.CurrentValues.towerVisitIds.contains(productId)
        }

    fun isPassionTowerVisit(): Boolean {
        return this.ticketList.any { ticket ->
            ticket.ticketComplementSet.any { ticketComplement ->
                RemoteConfig.CurrentValues.passionTowerVenueCapacityIds.contains(ticketComplement.venueCapacityId)
            }
        }
    }

    fun isNativityTowerVisit(): Boolean {
        return this.ticketList.any { ticket ->
            ticket.ticketComplementSet.any { ticketComplement ->
                RemoteConfig.CurrentValues.nativityTowerVenueCapacityIds.contains(ticketComplement.venueCapacityId)
            }
        }
    }

    fun isNotValidProduct(): Boolean {
        return RemoteConfig.CurrentValues.notValidProductIds.contains(productId)
    }

    fun isOpenDoorsProduct(): Boolean {
        return RemoteConfig.CurrentValues.openDoorsProductIds.contains(productId)
    }

    fun isWithin15MinBeforeAnd15AfterAndIsGuidedVisit(): Boolean {
        val currentTime = ZonedDateTime.now()
        return currentTime.isAfter(this.eventStartDatetime.minusMinutes(15)) && currentTime.isBefore(
            this.eventStartDatetime.plusMinutes(15)
        ) && hasGuidedVisit
    }

    fun deleteRemainingTickets(sharedTicketId: String?): Reservation {
        val tickets = mutableListOf<Ticket>().apply {
            ticketList.forEach { ticket ->
                sharedTicketId?.let { sharedId ->
                    if (ticket.ticketIdAsString == sharedId) {
                        add(ticket)
                    }

                } ?: run {
                    add(ticket)
                }
            }
        }
        return copy(ticketList = tickets, currentTicketNumber = tickets.size)
    }

    val ticketProvider: String
        get() = if (isOpenDoorsProduct()) "koobin" else "clorian"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(currentTicketNumber)
            writeString(email)
            writeSerializable(eventStartDatetime)
            writeInt(genericFieldAnswerSet.size)
            genericFieldAnswerSet.forEach { it.writeToParcel(this, flags) }
            writeInt(productId)
            writeString(productName)
            writeInt(reservationId)
            writeString(status)
            writeInt(ticketList.size)
            ticketList.forEach { it.writeToParcel(this, flags) }
            mapVersion.writeToParcel(this, flags)
        }
    }

}
