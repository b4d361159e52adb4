/*
 * Holds the screen names used as the key of an Analytic.ScreenEvent. Values ending in an
 * underscore read as prefixes, and the rest are complete names.
 */
package com.inqbarna.sagradafamilia.domain

object AnalyticEventScreen {
    //Main Screens
    const val TOUR_DETAIL_TOUR_ID = "tour_detail_"
    /**
     * The constant names pair these prefixes with a tour id or a stop code.
     */
    const val TOUR_STOP_TOUR_ID_CODE = "tour_stop_"
    const val TOUR_DOWNLOAD_TOUR_ID = "tour_download_"

    //Main screen
    const val DISCOVER_GAUDI = "discover_gaudi"
    const val DISCOVER_HISTORY = "discover_history"
    const val DISCOVER_WORSHIP = "discover_worship"
    const val DISCOVER_GALLERY = "discover_gallery"
    const val DISCOVER_DONATE = "discover_donate"
    const val DISCOVER = "discover"

    const val TICKETS = "tickets"
    const val TICKET_DETAIL = "ticket_detail"
    const val DOWNLOAD_TICKETS = "download_tickets"

    const val VISIT = "visit"
    const val VISIT_FAQS = "visit_faqs"
    const val VISIT_ONLINE_SHOP = "visit_online_shop"

    //Purchase
    const val TICKETS_BUY_PRODUCT_ID = "tickets_buy_"
    const val TICKETS_INFO_PRODUCT_ID = "tickets_info_"
    /**
     * This value shares the tickets_info_ prefix but is a full name of its own.
     */
    const val TICKETS_INFO_GROUPS = "tickets_info_groups"
}
