/*
 * FAQ card tagged HELP. Its bind only adds the arrow. action posts two events and then opens a FAQ
 * link in a custom tab, choosing the link from the reservation held in the inherited state.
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

data class QuestionInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase,
): InfoCardItem(
    icon = R.drawable.preguntes_svg,
    title = R.string.visit_card_other_questions_title,
    visitTags = listOf(VisitTag.HELP)
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding as ItemGenericCardItemBinding
        viewBinding.arrow.visible(true)
    }

    override fun action(view: View) {
        // The screen event is posted first and the card click event second, on every click.
        postAnalyticUseCase.post(Analytic.ScreenEvent("visit_faqs"))
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "faqs"))

        // This reads state, so it must already be assigned. A null reservation makes the safe call
        // give null, which is not true, so link_faqs is chosen. Only an open-doors product, which
        // gives true, selects link_faqs_open_doors.
        view.context.openCustomTabs(
            view.context.getString(
                state.reservation?.isOpenDoorsProduct().let { openDoor ->
                    if (openDoor == true) R.string.link_faqs_open_doors
                    else R.string.link_faqs
                })
        )
    }
    
}
