/*
 * Lists the fixed cards offered before a visit, each pairing a drawable resource id with a string
 * resource id that BeforeVisitItem renders.
 */
package com.inqbarna.sagradafamilia.presentation.linkedTickets.items

import com.inqbarna.sagradafamilia.R

/**
 * Both values are Android resource ids, not literal content.
 */
enum class BeforeVisitType(
    val icon: Int,
    val title: Int
) {
    Send(R.drawable.send_red, R.string.tickets_confirmation_send_tickets_card_title),
    Download(R.drawable.descarga_audioguia_svg, R.string.tickets_confirmation_audioguide_card_title),
    Prepare(R.drawable.explorar_svg, R.string.tickets_confirmation_prepare_visit_card_title)
}
