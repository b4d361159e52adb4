/*
 * Defines the opening-hours card, which has no body text and is tagged VisitTag.BASILICA. It binds
 * with its arrow enabled. On tap it posts a visit_card_clicked event with card set to
 * opening_hours, then emits navigation to the expanded card screen.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment
import com.inqbarna.sagradafamilia.utils.visible
import androidx.core.os.bundleOf

/**
 * Opening-hours card with VisitTag.BASILICA as its visitTags and no expanded body of its own;
 * the expanded screen gets its content from ExpandedCard.Schedule.
 */
data class ScheduleInfoCard(private val remoteConfig: RemoteConfig, private val navigationDispatcher: NavigationDispatcher, private val postAnalyticUseCase: PostAnalyticUseCase) :
    InfoCardItem(
        R.drawable.open_svg,
        R.string.visit_card_hours_open_info_title,
        body = null,
        visitTags = listOf(VisitTag.BASILICA)
    ){
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // The cast runs after the base bind; a binding of any other type throws
        // ClassCastException.
        val binding: ItemGenericCardItemBinding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked",
            "card" to "opening_hours"))
        // The destination and bundle key match RulesInfoCard, so the ExpandedCard.Schedule value
        // alone is what tells the two navigations apart.
        navigationDispatcher.emit {
            navigate(R.id.expandedCardFragment, bundleOf("card" to ExpandedCardFragment.ExpandedCard.Schedule))
        }
    }
}
