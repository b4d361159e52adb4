/*
 * Holds the string names used as the key of an Analytic.Event, covering tour, stop media, ticket,
 * discover, visit and reminder actions. All values are lower snake_case, so a new entry should
 * follow the same style.
 */
package com.inqbarna.sagradafamilia.domain

object AnalyticEvent {
    const val VIEW_TOUR = "view_tour"
    const val DOWNLOAD_TOUR = "download_tour"
    const val VIEW_STOP = "view_stop"
    const val VIEW_STOP_MAP = "view_stop_map"
    const val PLAY_STOP_MEDIA = "play_stop_media"
    const val RESUME_STOP_MEDIA = "resume_stop_media"
    const val VIEW_TOUR_MAP = "view_tour_map"
    const val LISTEN_DURATION = "listen_duration"
    const val TICKET_INFO = "ticket_info"
    const val LINK_SHARED_TICKET = "link_shared_ticket"
    const val LINK_PURCHASED_TICKET = "link_purchased_tickets"
    const val TICKET_BUY = "ticket_buy"
    const val DISCOVER_SECTION = "discover_section"
    const val DISCOVER_BUY_TICKETS = "discover_buy_tickets"
    const val ADD_TO_WALLET = "add_to_wallet"
    const val SHARE_TICKET = "share_ticket"
    const val OPEN_DAY_VISIT ="open_day_visit"
    const val VISIT_CARD_CLICKED = "visit_card_clicked"
    /**
     * These two values end in conditions_met, which their constant names leave out.
     */
    const val AUDIOGUIDE_REMINDER = "audioguide_reminder_conditions_met"
    const val GUIDEDTOUR_REMINDER = "guided_tour_reminder_conditions_met"
    const val REMINDER_OPEN = "reminder_open"
}
