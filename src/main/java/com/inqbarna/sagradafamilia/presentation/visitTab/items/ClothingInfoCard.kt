/*
 * Describes the clothing card in the visit tab. It passes fixed icon, title, image, RULES tag and
 * expanded-body resources to InfoCardItem and shows the arrow when bound. A click logs
 * "visit_card_clicked" with card "clothing", then asks the navigation dispatcher to open the
 * expanded card screen.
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
 * Because this is a data class, equals and hashCode use only the two constructor properties, not
 * the resource arguments.
 */
data class ClothingInfoCard(
    private val navigationDispatcher: NavigationDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : InfoCardItem(
    icon = R.drawable.indumentaria_svg,
    title = R.string.visit_card_what_can_i_wear_title,
    body = null,
    image = R.drawable.mesures_3,
    visitTags = listOf(VisitTag.RULES),
    bodyExpanded = R.string.visit_card_what_can_i_wear_expanded,
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // Throws ClassCastException if given any other binding type.
        val binding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "clothing"))
        // The lambda calls navigate with the expanded-card destination and a bundle whose "card"
        // entry is ExpandedCard.Clothing.
        navigationDispatcher.emit {
            navigate(
                R.id.expandedCardFragment, bundleOf(
                    "card" to ExpandedCardFragment.ExpandedCard.Clothing
                )
            )
        }
    }
}
