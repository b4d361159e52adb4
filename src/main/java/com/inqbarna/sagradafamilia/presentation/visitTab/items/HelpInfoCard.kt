/*
 * Builds the help card, which shows and e-mails one of two support addresses depending on whether
 * the current reservation is an open-doors product. bind writes the chosen address into the body,
 * coloured red through a span. action logs "visit_card_clicked" with card "help" and opens an
 * e-mail composer for the same address.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.composeEmail
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.getColorCompat
import com.inqbarna.sagradafamilia.utils.visible

data class HelpInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase,
) : InfoCardItem(
    icon = R.drawable.contactans_svg,
    title = R.string.visit_card_problem_solver_title,
    body = R.string.app_name,
    visitTags = listOf(VisitTag.HELP),
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        val binding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
        // A null reservation, or one that is not an open-doors product, selects the visitor
        // address; the same test repeats below and in action, so all three must agree.
        val email = SpannableString(
            if (state.reservation?.isOpenDoorsProduct() == true) {
                "eventdesk2022@events.help-center.example"
            } else {
                "visitor@help-center.example"
            }
        )
        // Clears auto-link detection so the TextView does not turn the address into a tappable
        // link.
        binding.body.autoLinkMask = 0
        // Colour the whole address: the end index is the length of the chosen e-mail
        email.setSpan(
            ForegroundColorSpan(
                viewBinding.context.getColorCompat(R.color.red)
            ),
            0,
            if (state.reservation?.isOpenDoorsProduct() == true) 40 else 27,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.body.text = email
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "help"))
        view.context.composeEmail(
            if (state.reservation?.isOpenDoorsProduct() == true) {
                "eventdesk2022@events.help-center.example"
            } else {
                "visitor@help-center.example"
            }
        )
    }
}
