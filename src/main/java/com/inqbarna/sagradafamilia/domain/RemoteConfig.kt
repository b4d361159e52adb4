/*
 * Reads app settings from a remote key-value source and turns them into typed values with built-in
 * fallbacks. Implementations supply only fetching and raw string and boolean lookup. The default
 * getters parse JSON integer arrays or an ISO time from those strings, and most of them catch any
 * exception and return a fixed default. Every getter reads and parses again on each access, while
 * CurrentValues keeps a mutable copy of the id lists that stays empty until updateValues is
 * called.
 */
package com.inqbarna.sagradafamilia.domain

import java.time.LocalTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Only fetchAndActivateNow, getBoolean and getString are abstract; every other member either has a
 * default getter built on them or is nested.
 */
interface RemoteConfig {
    suspend fun fetchAndActivateNow(): Unit
    fun getBoolean(key : String): Boolean
    fun getString(key: String): String
    /**
     * The remote string must be a JSON array of integers, so "[3086,4374]" decodes to listOf(3086,
     * 4374). Any exception, whether from getString or from decoding malformed text or a
     * non-integer element, yields the fixed list below; the later list getters follow the same
     * pattern.
     */
    val audioGuideProductIds: List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(AUDIOGUIDE_PRODUCT_IDS)) } catch (_: Exception) {
            listOf(
                3086,
                4374,
                4375,
                4382,
                4443,
                4745,
                4779,
                4890,
            )
        }
    val openDoorsProductIds: List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(OPEN_DOORS_PRODUCT_IDS)) } catch (_: Exception) {
            listOf(
                666,
            )
        }
    /**
     * If getBoolean throws, this gives true, so the flag falls back to enabled.
     */
    val audioGuideAccess : Boolean
        get() = try { getBoolean(AUDIOGUIDE_ACCESS) } catch (_: Exception) { true}
    val towerVisitProductIds : List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(TOWERS_PRODUCT_IDS)) } catch (_: Exception) {
            listOf(
                4779,
                4443,
                4890,
                )
        }
    val guidedToursIds : List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(GUIDED_TOURS_IDS)) } catch (_: Exception) {
            listOf(
                11,
                4374,
                4779,
            )
        }
    val fakeGroups : Boolean
        get() = try { getBoolean(SHOW_FAKE_GROUPS) } catch (_: Exception) { true}
    val passionTowerVenueCapacityIds:List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(PASSION_TOWER_VENUE_CAPACITY_IDS)) } catch (_: Exception) {
            listOf(
                3,
                1964,
            )
        }
    val notValidProductIds:List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(NOT_VALID_PRODUCT_IDS)) } catch (_: Exception) {
            listOf(
                4,
                4889,
            )
        }
    val displayOpenDoorsCheckBox:Boolean
        get() = getBoolean(DISPLAY_OPEN_DOORS_CHECKBOX)
    val nativityTowerVenueCapacityIds:List<Int>
        get() = try { Json.decodeFromString<List<Int>>(getString(NATIVITY_TOWER_VENUE_CAPACITY_IDS)) } catch (_: Exception) {
            listOf(
                4,
                1965,
            )
        }

    /**
     * LocalTime.parse takes ISO text such as "19:30"; text like "7pm" throws and gives 18:00.
     */
    val closingTime:LocalTime
        get() = try { LocalTime.parse(getString(CLOSING_TIME)) } catch (_: Exception) { LocalTime.of(18, 0)}

    /**
     * The default sentence is used only when getString throws; any string it returns is used as
     * is.
     */
    val schedule:String
        get() = try { getString(SCHEDULE) } catch (_: Exception) { "The Bas\u00edlica is open Monday through Sunday from 9:00 am to 8:00 pm."}

    val surveyLink:String
        get() = try { getString(SURVEY_LINK) } catch (_: Exception) { "http://links.example/survey"}

    val openTicketsTabs:Boolean
        get() = try { getBoolean(OPEN_APP_IN_TICKETS) } catch (_: Exception) { true}

    /**
     * Unlike the other boolean getters that have a fallback, this one falls back to false.
     */
    val covidRules:Boolean
        get() = try { getBoolean(SHOW_COVID_RULES) } catch (_: Exception) { false}

    /**
     * Global mutable holder of the id lists; every list starts empty and changes only when
     * updateValues assigns it.
     */
    object CurrentValues {
        var guidedToursIds = emptyList<Int>()
        var audioGuideProductIds = emptyList<Int>()
        var towerVisitIds = emptyList<Int>()
        var passionTowerVenueCapacityIds = emptyList<Int>()
        var nativityTowerVenueCapacityIds = emptyList<Int>()
        var notValidProductIds = emptyList<Int>()
        var openDoorsProductIds = emptyList<Int>()
        /**
         * Evaluates each getter once and stores the result, so each field holds the remote list or
         * its fallback as of this call. Later remote changes reach these fields only through
         * another call. towerVisitIds is filled from towerVisitProductIds.
         */
        fun updateValues(instance : RemoteConfig){
            guidedToursIds = instance.guidedToursIds
            audioGuideProductIds = instance.audioGuideProductIds
            towerVisitIds = instance.towerVisitProductIds
            passionTowerVenueCapacityIds = instance.passionTowerVenueCapacityIds
            nativityTowerVenueCapacityIds = instance.nativityTowerVenueCapacityIds
            notValidProductIds = instance.notValidProductIds
            openDoorsProductIds = instance.openDoorsProductIds
        }
    }
    /**
     * Key names passed to getString and getBoolean, grouped by feature under the existing
     * headings.
     */
    companion object {
        //APP VERSION VARIABLES
        const val MIN_HUAWEI_VERSION = "min_huawei_version"
        const val MIN_ANDROID_VERSION = "min_android_version"

        //AUDIOGUIDE
        const val AUDIOGUIDE_ACCESS = "audioguide_access_for_everyone"
        const val AUDIOGUIDE_PRODUCT_IDS = "audioguide_product_ids"

        //TOWERS VISIT
        const val TOWERS_PRODUCT_IDS = "towers_product_ids"
        const val PASSION_TOWER_VENUE_CAPACITY_IDS = "passion_tower_venue_capacity_ids"
        const val NATIVITY_TOWER_VENUE_CAPACITY_IDS = "nativity_tower_venue_capacity_ids"

        //OPEN_DOORS
        const val OPEN_DOORS_PRODUCT_IDS = "open_doors_product_ids"

        //GUIDED TOURS
        const val GUIDED_TOURS_IDS = "guided_tour_ids"

        //CART CREATION
        const val SHOW_FAKE_GROUPS = "show_fake_groups_ticket"
        const val NOT_VALID_PRODUCT_IDS = "not_valid_product_ids"
        const val DISPLAY_OPEN_DOORS_CHECKBOX = "display_open_doors_checkbox_in_tickets_download"

        //NOTIFICATION
        const val CLOSING_TIME = "notification_closing_time"

        //OPEN_BASILICA_CONTROL
        const val SCHEDULE = "visit_open_hours_extended"

        const val SURVEY_LINK = "visit_survey_link"

        //OPEN TICKETS TAB
        const val OPEN_APP_IN_TICKETS = "open_app_in_tickets_tab"

        const val SHOW_COVID_RULES = "show_covid_rules"
    }
}
