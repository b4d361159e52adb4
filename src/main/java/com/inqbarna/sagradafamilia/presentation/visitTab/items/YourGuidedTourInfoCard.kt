/*
 * Shows the guided tour card of the visit section, with a title built from the first ticket's
 * guided visit language and a start time.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.timeFormat
import com.inqbarna.sagradafamilia.utils.visible

data class YourGuidedTourInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase
   ) :
    InfoCardItem(
        R.drawable.ic_guided_tour,
        R.string.visit_card_your_guided_tour_info_title,
        null,
        visitTags = listOf(VisitTag.YOUR_VISIT)
    ) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        with(viewBinding as ItemGenericCardItemBinding) {
            arrow.visible(false)
            // This flag is read from the reservation, and a missing reservation counts as no tower
            // visit.
            val withTowerVisit = (state.reservation?.hasTowerVisit ?: false)
            // With a tower visit the time comes from the first ticket itself, otherwise from that
            // ticket's first complement; any missing link in the chain gives null.
            val startTime = if (withTowerVisit) {
                state.reservation?.ticketList?.firstOrNull()?.validStartDatetime?.format(timeFormat)
            } else {
                state.reservation?.ticketList?.firstOrNull()?.ticketComplementSet?.firstOrNull()?.validStartDatetime?.format(timeFormat)
            }
            // The title resource takes the language as its format argument; a null language or
            // time becomes an empty string, so the title can end in a trailing space.
            title.text = "${context.getString(this@YourGuidedTourInfoCard.title, state.reservation?.ticketList?.firstOrNull()?.guidedVisitLanguage ?: "")} ${startTime ?: ""}"
        }
    }
}
