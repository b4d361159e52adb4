/*
 * Describes the how-to-arrive card, tagged HOW_TO_ARRIVE with a metro image. bind shows the arrow.
 * A click logs "visit_card_clicked" with card "directions", then calls openNavigationApp on the
 * view's context instead of navigating inside the app.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.openNavigationApp
import com.inqbarna.sagradafamilia.utils.visible

/**
 * As a data class, equality compares both injected properties.
 */
data class HowToArriveInfoCard(
    private val navigationDispatcher: NavigationDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : InfoCardItem(
    icon = R.drawable.com_arribar_svg,
    title = R.string.visit_card_how_to_arrive_title,
    body = null,
    image = R.drawable.metro,
    visitTags = listOf(VisitTag.HOW_TO_ARRIVE),
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // Any binding other than ItemGenericCardItemBinding makes this cast throw.
        val binding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "directions"))
        view.context.openNavigationApp()
    }
}
