/*
 * Defines the rules card for the visit tab. It is built with a rules title, image and
 * expanded-body string tagged VisitTag.RULES, and binds with its arrow enabled. On tap it records
 * an analytics event and then asks the navigation dispatcher to open the expanded card screen for
 * ExpandedCard.Rules.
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
import com.inqbarna.sagradafamilia.presentation.visitTab.ExpandedCardFragment
import com.inqbarna.sagradafamilia.utils.visible

/**
 * Card shown with VisitTag.RULES as its visitTags and a rules expanded body; tapping it opens
 * the expanded card screen rather than leaving the app.
 */
data class RulesInfoCard(private val navigationDispatcher: NavigationDispatcher, private val postAnalyticUseCase: PostAnalyticUseCase) :
    InfoCardItem(
        R.drawable.normes_svg,
        R.string.visit_card_norms_rules_title,
        body = null,
        image = R.drawable.mesures_2,
        visitTags = listOf(VisitTag.RULES),
        bodyExpanded = R.string.visit_card_norms_rules_expanded
    ){
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // The cast throws ClassCastException if the item is bound to any other binding type, so
        // this card works only with the generic card layout.
        val binding: ItemGenericCardItemBinding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked",
            "card" to "rules"))
        // The bundle key "card" carries ExpandedCard.Rules; ScheduleInfoCard sends the same key
        // with ExpandedCard.Schedule to the same destination.
        navigationDispatcher.emit {
            navigate(R.id.expandedCardFragment, bundleOf("card" to ExpandedCardFragment.ExpandedCard.Rules))
        }
    }
}
