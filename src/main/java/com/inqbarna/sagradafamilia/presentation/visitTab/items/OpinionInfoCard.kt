package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.openCustomTabs
import com.inqbarna.sagradafamilia.utils.visible

data class OpinionInfoCard(
    private val surveyLink: String,
    private val postAnalyticUseCase: PostAnalyticUseCase,
): InfoCardItem(
    icon = R.drawable.rating_svg,
    title = R.string.visit_card_review_title,
    visitTags = listOf(VisitTag.YOUR_VISIT)
) {

    override fun bind(viewBinding: ItemGenericCardItemBinding, position: Int) {
        super.bind(viewBinding, position)
        // The base bind never sets the arrow's visibility, so each card that wants it shows it
        // itself.
        viewBinding.arrow.visible(true)
    }

    /**
     * Posts the click event first, then opens surveyLink in a Custom Tab using the clicked view's
     * context.
     */
    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "review"))

        openCustomTabs(view.context, surveyLink)
    }
    
}
