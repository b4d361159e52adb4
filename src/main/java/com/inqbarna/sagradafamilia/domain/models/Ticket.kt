/*
 * Represents a reservation ticket, built either from a remote ticket record or from a parcel. Its
 * product-type flags are checked live against the lists in RemoteConfig.CurrentValues, matched on
 * productId or on each complement's venueCapacityId. writeToParcel and CREATOR must stay in step:
 * they store fields in one fixed order, with the complement and extra lists each preceded by their
 * size. The ticket also yields a Firestore map and reservation lookup fields; open-doors products
 * swap in a zero-padded reservation id and the barcode.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.inqbarna.sagradafamilia.data.models.remote.RemoteTicket
import com.inqbarna.sagradafamilia.data.shareTicket
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.utils.parseTimestampToZonedDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

data class Ticket(
  val barcode: String,
  val buyerTypeId: Int,
  val email: String,
  val googleWalletToken: String? = "",
  val passbookUrl: String? = "",
  val productId: Int,
  val reservationId: Int,
  val status: String? = "",
  val ticketComplementSet: List<TicketComplement> = listOf(),
  val ticketExtra: List<TicketExtra> = listOf(),
  val ticketId: Int,
  val validEndDatetime: ZonedDateTime,
  val validStartDatetime: ZonedDateTime,
  val guidedVisitLanguage: String?,
  val fromShare: Boolean = false,
  val shared: Boolean = false,
  val linked: Boolean = false
) : Parcelable {

  /**
   * Maps a remote record. buyerTypeId falls back to 1, and missing complement or extra lists
   * become empty. shared is copied from fromShare and linked starts false. The !! on each validity
   * time throws NullPointerException when the remote field is null or parses to null.
   */
  constructor(
    remoteTicket: RemoteTicket,
    reservationId: Int,
    email: String,
    productId: Int, fromShare: Boolean
  ) : this(
    barcode = remoteTicket.barcode,
    buyerTypeId = remoteTicket.buyerTypeId ?: 1,
    email = email,
    googleWalletToken = remoteTicket.googleWalletToken,
    passbookUrl = remoteTicket.passbookUrl,
    productId = productId,
    reservationId = reservationId,
    status = remoteTicket.status,
    ticketComplementSet = remoteTicket.ticketComplementSet?.map {
      // Each complement and extra gets the parent ticketId along with its remote data.
      TicketComplement(it, remoteTicket.ticketId)
    } ?: listOf(),
    ticketExtra = remoteTicket.ticketExtraSet?.map {
      TicketExtra(it, remoteTicket.ticketId)
    } ?: listOf(),
    ticketId = remoteTicket.ticketId,
    validEndDatetime = remoteTicket.run {
      validEndDatetime?.parseTimestampToZonedDateTime()!!
    },
    validStartDatetime = remoteTicket.run {
      validStartDatetime?.parseTimestampToZonedDateTime()!!
    },
    guidedVisitLanguage = venueName(remoteTicket, productId),
    fromShare = fromShare,
    shared = fromShare,
    linked = false
  )

  val buyerType get() = BuyerType.toBuyerType(buyerTypeId)

  /**
   * These getters read RemoteConfig on every access, so results follow config updates rather than
   * the values at construction time.
   */
  val hasAudioGuide get() = productId in RemoteConfig.CurrentValues.audioGuideProductIds

  val isGuidedTour get() = productId in RemoteConfig.CurrentValues.guidedToursIds

  val hasTowerVisit get() = productId in RemoteConfig.CurrentValues.towerVisitIds

  val isPassionTowerVisit get() = ticketComplementSet.any {
    it.venueCapacityId in RemoteConfig.CurrentValues.passionTowerVenueCapacityIds
  }

  val isNativityTowerVisit get() = ticketComplementSet.any {
    it.venueCapacityId in RemoteConfig.CurrentValues.nativityTowerVenueCapacityIds
  }

  fun isOpenDoorsProduct() = productId in RemoteConfig.CurrentValues.openDoorsProductIds

  /**
   * A ticket this user shared out (shared true, fromShare false) loses the audio guide. A ticket
   * received through a share (both true) keeps it.
   */
  val hasAudioGuideAvailable get() = hasAudioGuide && (!shared || fromShare)

  val date: String get() = validStartDatetime.format(DateTimeFormatter.ISO_LOCAL_DATE)

  /**
   * Only tickets shared out by this user match; received tickets fail the !fromShare check.
   */
  val sharedToOthers get() = shared && !fromShare

  /**
   * Also true for tickets whose start is already in the past, since only an upper bound is
   * checked.
   */
  fun within2Hours(): Boolean {
    return validStartDatetime.isBefore(ZonedDateTime.now().plusHours(2))
  }

  suspend fun share(context: Context) {
    context.shareTicket(this, isOpenDoorsProduct())
  }

  /**
   * Sub-second precision is dropped from the timestamp. Extra entries are added afterwards, so
   * matching keys overwrite reservationID or eventStartDatetime.
   */
  fun toFirestoreMap(addExtraData: Map<String, Any>? = null): Map<String, Any> {
    val data = mutableMapOf<String, Any>(
      "reservationID" to reservationId,
      "eventStartDatetime" to Timestamp(validStartDatetime.toEpochSecond(), 0)
    )
    addExtraData?.also { data.putAll(it) }
    return data
  }

  /**
   * For open-doors products, reservation 12345 becomes "0000012345" and the ticket id is replaced
   * by the barcode. Otherwise both ids are plain decimal strings.
   */
  fun getReservationFields() = ReservationFields.TicketReservationFields(
    reservationId = if (!isOpenDoorsProduct()) reservationId.toString() else parseReservationIdForOpenDoors(
      reservationId.toString()
    ),
    email = email,
    date = date,
    ticketId = if (!isOpenDoorsProduct()) ticketId.toString() else barcode,
    isOpenDoorsTicket = isOpenDoorsProduct()
  )

  // Left-pads the id with zeros up to 10 characters
  private fun parseReservationIdForOpenDoors(reservationId: String): String {
    var finalReservationId = reservationId
    // Ids already 10 or more characters long are returned unchanged.
    while (finalReservationId.length < 10) finalReservationId = "0$finalReservationId"
    return finalReservationId
  }

  val ticketIdAsString get() = ticketId.toString()

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(barcode)
    parcel.writeInt(buyerTypeId)
    parcel.writeString(email)
    parcel.writeString(googleWalletToken)
    parcel.writeString(passbookUrl)
    parcel.writeInt(productId)
    parcel.writeInt(reservationId)
    parcel.writeString(status)
    // The size prefix tells CREATOR how many nested entries to read back with repeat.
    parcel.writeInt(ticketComplementSet.size)
    ticketComplementSet.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(ticketExtra.size)
    ticketExtra.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(ticketId)
    parcel.writeSerializable(validEndDatetime)
    parcel.writeSerializable(validStartDatetime)
    parcel.writeString(guidedVisitLanguage)
    // Booleans are written as 1 or 0; CREATOR treats any non-zero value as true.
    parcel.writeInt(if (fromShare) 1 else 0)
    parcel.writeInt(if (shared) 1 else 0)
    parcel.writeInt(if (linked) 1 else 0)
  }
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Ticket> {
      override fun createFromParcel(parcel: Parcel): Ticket {
        val barcode = parcel.readString()
        val buyerTypeId = parcel.readInt()
        val email = parcel.readString()
        val googleWalletToken = parcel.readString()
        val passbookUrl = parcel.readString()
        val productId = parcel.readInt()
        val reservationId = parcel.readInt()
        val status = parcel.readString()
        val ticketComplementSet = mutableListOf<TicketComplement>().apply {
          repeat(parcel.readInt()) {
            add(TicketComplement.CREATOR.createFromParcel(parcel))
          }
        }
        val ticketExtra = mutableListOf<TicketExtra>().apply {
          repeat(parcel.readInt()) {
            add(TicketExtra.CREATOR.createFromParcel(parcel))
          }
        }
        val ticketId = parcel.readInt()
        // The casts depend on the write order. Reordering the serializable fields would throw
        // ClassCastException or mix up the two times.
        val validEndDatetime = parcel.readSerializable() as ZonedDateTime
        val validStartDatetime = parcel.readSerializable() as ZonedDateTime
        val guidedVisitLanguage = parcel.readString()
        val fromShare = parcel.readInt() != 0
        val shared = parcel.readInt() != 0
        val linked = parcel.readInt() != 0

        return Ticket(
          barcode = barcode!!,
          buyerTypeId = buyerTypeId,
          email = email!!,
          googleWalletToken = googleWalletToken,
          passbookUrl = passbookUrl,
          productId = productId,
          reservationId = reservationId,
          status = status,
          ticketComplementSet = ticketComplementSet,
          ticketExtra = ticketExtra,
          ticketId = ticketId,
          validEndDatetime = validEndDatetime,
          validStartDatetime = validStartDatetime,
          guidedVisitLanguage = guidedVisitLanguage,
          fromShare = fromShare,
          shared = shared,
          linked = linked
        )
      }

      override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)
    }

    /**
     * Non-guided products get null. Guided tower visits use the ticket's own venue capacity name.
     * Other guided tours use the first complement's venue capacity name, or null if there is none.
     */
    private fun venueName(remoteTicket: RemoteTicket, productId: Int): String? = if (
      productId !in RemoteConfig.CurrentValues.guidedToursIds //Ticket is not a guided tour
    ) {
      null
    } else if (
      productId in RemoteConfig.CurrentValues.towerVisitIds //The ticket is a tower visit
    ) {
      remoteTicket.venueCapacity?.name
    } else {
      remoteTicket.ticketComplementSet?.firstOrNull()?.venueCapacity?.name
    }

  }
}
