/*
 * Defines the map image variants of the guide, each holding drawable resources keyed by a language
 * code, and picks one for a reservation. The companion inspects the reservation's product id and
 * its tickets' venue capacity ids against lists held in RemoteConfig.CurrentValues.
 * getMapResIdByLocaleLanguage then resolves the chosen variant to a drawable for the device
 * language. Parcelling writes only the constant name and reads it back through valueOf.
 */
package com.inqbarna.sagradafamilia.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import java.util.Locale

@Suppress("EnumEntryName")
enum class MapVersion(val imageRes: HashMap<String, Int>) : Parcelable {
    V1(
        hashMapOf(
            "es" to R.drawable.sf21_mapa_sf_audiguia_v1_cast,
            "ca" to R.drawable.sf21_mapa_sf_audiguia_v1_cat,
            "en" to R.drawable.sf21_mapa_sf_audiguia_v1_eng
        )
    ),
    V2(
        hashMapOf(
            "es" to R.drawable.sf21_mapa_sf_audiguia_v2_cast,
            "ca" to R.drawable.sf21_mapa_sf_audiguia_v2_cat,
            "en" to R.drawable.sf21_mapa_sf_audiguia_v2_eng
        )
    ),
    V3(
        hashMapOf(
            "es" to R.drawable.sf21_mapa_sf_audiguia_v3_cast,
            "ca" to R.drawable.sf21_mapa_sf_audiguia_v3_cat,
            "en" to R.drawable.sf21_mapa_sf_audiguia_v3_eng
        )
    ),
    OpenDoorsMapCat(
        hashMapOf(
            "ca" to R.drawable.sf22_po_mapa_app_cat
        )
    ),
    OpenDoorsMap(
        hashMapOf(
            "es" to R.drawable.sf22_po_mapa_app_cast
        )
    );


    fun getMapResIdByLocaleLanguage(): Int {
        val localeLanguage = Locale.getDefault().language
        // The cast lets the default be null, so a missing language falls back to the "en" entry
        // and then to the V1 English drawable; for example, OpenDoorsMap on a "ca" device has
        // neither key and yields the V1 English map.
        return (imageRes as Map<String, Int?>).getOrDefault(localeLanguage, imageRes["en"]) ?: R.drawable.sf21_mapa_sf_audiguia_v1_eng
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MapVersion> = object : Parcelable.Creator<MapVersion> {
            // Reads the name stored by writeToParcel; a null string or an unknown name throws
            // instead of yielding a map.
            override fun createFromParcel(parcel: Parcel): MapVersion = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<MapVersion?> = arrayOfNulls(size)
        }

        fun getMapVersionFromVenueCapacityId(reservation: RemoteReservation?): MapVersion {
            val ticketList = reservation?.ticketSet.orEmpty()
            // Branch order sets priority: open-doors products win over tickets, and Catalan is
            // tested before the generic open-doors map. A reservation holding both nativity and
            // passion tickets gets V2. A null reservation gives an empty ticket list and so V1.
            return when {
                (reservation != null) && RemoteConfig.CurrentValues.openDoorsProductIds.contains(reservation.productId) && Locale.getDefault().language == "ca" -> OpenDoorsMapCat

                (reservation != null) && RemoteConfig.CurrentValues.openDoorsProductIds.contains(reservation.productId) -> OpenDoorsMap
                // Only the first complement of each ticket is checked for its venue capacity id.
                ticketList.any { ticketBean ->
                    RemoteConfig.CurrentValues.nativityTowerVenueCapacityIds.contains(ticketBean.ticketComplementSet?.firstOrNull()?.venueCapacity?.venueCapacityId)
                } -> V2

                ticketList.any { ticketBean ->
                    RemoteConfig.CurrentValues.passionTowerVenueCapacityIds.contains(ticketBean.ticketComplementSet?.firstOrNull()?.venueCapacity?.venueCapacityId)
                } -> V3

                else -> V1
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
