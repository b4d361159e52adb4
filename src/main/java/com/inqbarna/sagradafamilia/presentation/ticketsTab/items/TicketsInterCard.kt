/*
 * Lists the tickets tab's informational cards, each as an icon drawable plus title and subtitle
 * string ids; Help and HelpOpenDay hold identical resources, so only the constant itself tells
 * them apart.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import androidx.annotation.DrawableRes
import com.inqbarna.sagradafamilia.R

enum class TicketsInterCard(@DrawableRes val icon: Int, val title: Int, val subtitle: Int) {
    TicketRemainder(
        R.drawable.ticket_red,
        R.string.download_tickets_bottom_sticker_title,
        R.string.download_tickets_bottom_sticker_subtitle
    ),
    Help(
        R.drawable.info_red,
        R.string.visit_card_help_title,
        R.string.tickets_help_view_contact_us
    ),
    HelpOpenDay(
        R.drawable.info_red,
        R.string.visit_card_help_title,
        R.string.tickets_help_view_contact_us
    ),
}
