/*
 * Defines the "your visit" card on the visit tab. It keeps the parent card's binding, shows an
 * arrow and a title taken from the shared state, and on click posts an analytics event before
 * adding the current reservation to the calendar.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.addToCalendar
import com.inqbarna.sagradafamilia.utils.visible

data class YourVisitInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase
) : InfoCardItem(
    icon = R.drawable.calendar_svg,
    title = R.string.visit_card_your_visit_info_title,
    null,
    visitTags = listOf(VisitTag.YOUR_VISIT)
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        // The cast throws ClassCastException if this card is bound to any other binding type.
        viewBinding as ItemGenericCardItemBinding

        viewBinding.run {
            arrow.visible(true)
            title.setText(state.yourVisitString)
        }
    }

    override fun action(view: View) {
        super.action(view)
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "your_visit"))
        // With no reservation in the state, a click only logs the analytics event.
        state.reservation?.let { view.context.addToCalendar(it) }
    }
}
