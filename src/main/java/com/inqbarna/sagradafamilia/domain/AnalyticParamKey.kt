/*
 * Holds the string keys used as the first element of the Pair extras carried by Analytic.Event and
 * Analytic.ScreenEvent. The value paired with each key is typed Any? and may be null. Keys are
 * lower snake_case, and a group is marked by a comment where one exists.
 */
package com.inqbarna.sagradafamilia.domain

object AnalyticParamKey {
    const val NUM_TICKETS = "num_tickets"
    const val TICKET_PROVIDER = "ticket_provider"
    const val YOUR_VISIT = "your_visit"
    const val ORIGIN = "origin"
    const val TICKET_VISIT_DATE = "ticket_visit_date"
    /**
     * One key per reminder kind, with REMINDER_ID below for a specific reminder.
     */
    const val REMINDER_GUIDED_TOUR = "reminder_guided_tour"
    const val REMINDER_AUDIOGUIDE = "reminder_audioguide"
    const val REMINDER_VISIT = "reminder_visit"
    const val REMINDER_CLOSING_NOW = "reminder_closing_now"
    const val REMINDER_CLOSING_SOON = "reminder_closing_soon"
    const val REMINDER_DONATE = "reminder_donate"
    const val REMINDER_ID = "reminder_id"
    const val LANGUAGE = "language"
    const val BUY_TICKETS = "buy_tickets"

    //Temple screen
    const val OPENING_HOURS = "opening_hours"
    const val DIRECTIONS = "directions"
    const val CLOTHING = "clothing"
    const val RULES = "rules"
    const val CODE = "code"
    const val HELP = "help"
    const val DONATE = "donate"
    const val TEMPLE = "temple"

    /**
     * These keys name the identifiers and media type of tour content.
     */
    const val TOUR_ID = "tour_id"
    const val MEDIA_TYPE = "media_type"
    const val STOP_ID = "stop_id"
    const val MEDIA_ID = "media_id"
    const val CARD = "card"
    const val SECTION = "section"

    const val PRODUCT_ID = "product_id"
    const val DURATION = "duration"
    const val HOURS_TO_VISIT = "hours_to_visit"

    /**
     * These keys name visit-section entries such as the online shop and FAQs.
     */
    const val ONLINE_SHOP = "online_shop"
    const val FAQS = "faqs"
    const val RULES_COVID = "rules_covid"
    const val REVIEW = "review"
    const val TICKET_SUPPORT = "ticket_support"

}
