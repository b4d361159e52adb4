/*
 * Describes the COVID-rules card in the visit tab. The base InfoCardItem receives fixed resources
 * tagged RULES, and bind shows the arrow. A click first logs "visit_card_clicked" with card
 * "rules_covid", then emits navigation to the expanded card screen.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment
import com.inqbarna.sagradafamilia.utils.visible

/**
 * Data-class equality covers remoteConfig, navigationDispatcher and postAnalyticUseCase; the
 * resource arguments play no part.
 */
data class CovidRulesInfoCard(
    private val remoteConfig: RemoteConfig,
    private val navigationDispatcher: NavigationDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : InfoCardItem(
    icon = R.drawable.covid_rules_svg,
    title = R.string.visit_card_covid_norms_title,
    body = null,
    image = R.drawable.mesures_1,
    visitTags = listOf(VisitTag.RULES),
    bodyExpanded = R.string.visit_card_covid_norms_expanded,
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // The cast requires an ItemGenericCardItemBinding; any other binding fails with
        // ClassCastException.
        val binding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "rules_covid"))
        navigationDispatcher.emit {
            // Carries ExpandedCard.CovidRules under the "card" key, the same key the clothing card
            // uses for its value.
            navigate(
                R.id.expandedCardFragment, bundleOf(
                    "card" to ExpandedCardFragment.ExpandedCard.CovidRules
                )
            )
        }
    }
}
