/*
 * Review card tagged YOUR_VISIT. It has no body or image, so the base bind hides both views. It
 * shows the arrow, and the base click listener reaches action, which posts a "review" click event
 * and then opens surveyLink in a custom tab.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.viewbinding.ViewBinding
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

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding as ItemGenericCardItemBinding
        viewBinding.arrow.visible(true)
    }

    /**
     * The analytics event is posted before the link is opened.
     */
    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "review"))

        view.context.openCustomTabs(surveyLink)
    }
    
}
