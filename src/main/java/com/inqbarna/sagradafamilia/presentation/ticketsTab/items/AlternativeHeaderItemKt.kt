package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import com.inqbarna.sagradafamilia.R

/**
 * Tickets group
 */
val currentHeader = AlternativeHeaderItem(
    R.string.tickets_tab_your_tickets_title,
    R.string.tickets_tab_your_tickets_subtitle
)
/**
 * Shared single instances; the same item object is reused wherever these headers are added.
 */
val pastHeader = AlternativeHeaderItem(
    R.string.tickets_tab_expired_tickets_title,
    R.string.tickets_tab_expired_tickets_subtitle
)

/**
 * Discover group
 */
val productHeader = AlternativeHeaderItem(R.string.discover_buy_tickets_card_buy_button)
