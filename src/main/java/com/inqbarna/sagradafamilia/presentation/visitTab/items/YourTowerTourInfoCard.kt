/*
 * Shows the tower tour card, titled with the tower name and the tower start time taken from the
 * current reservation.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.timeFormat
import com.inqbarna.sagradafamilia.utils.visible

data class YourTowerTourInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase
)  : InfoCardItem(
    R.drawable.ic_towers,
    R.string.visit_card_your_tower_tour_info_title,
    null,
    visitTags = listOf(VisitTag.YOUR_VISIT)
){
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        with(viewBinding as ItemGenericCardItemBinding) {
            arrow.visible(false)
            // Unlike the guided card, the tower flag here is read from the first ticket rather
            // than from the reservation.
            val withTowerVisit = (state.reservation?.ticketList?.firstOrNull()?.hasTowerVisit ?: false)
            // When the flag is set, the time comes from the first complement of the first ticket;
            // when it is not, the time is an empty string.
            val startTime = if (withTowerVisit) {
                state.reservation?.ticketList?.firstOrNull()?.ticketComplementSet?.firstOrNull()?.validStartDatetime?.format(timeFormat)
            } else ""
            // Passion is checked before Nativity, so a reservation matching both shows the Passion
            // name, and no match leaves the name blank.
            val towerName = when {
                (state.reservation?.isPassionTowerVisit() == true) -> context.getString(R.string.tower_passion_name)
                (state.reservation?.isNativityTowerVisit() == true) -> context.getString(R.string.tower_nativity_name)
                else -> ""
            }
            title.text = "${context.getString(this@YourTowerTourInfoCard.title, towerName)} $startTime"
        }
    }
}
