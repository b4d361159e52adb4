/*
 * Defines the ticket help card tagged VisitTag.HELP. Bind fills its body with a contact email and
 * phone chosen from the current reservation, turns them into links, and routes body taps to
 * action. Action records an analytics event and starts composing an email to the same address.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.text.util.Linkify
import android.view.View
import androidx.core.text.util.LinkifyCompat
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.composeEmail
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.removeLinksUnderline
import com.inqbarna.sagradafamilia.utils.visible
import java.util.regex.Pattern

data class TicketHelpInfoCard(
    private val postAnalyticUseCase: PostAnalyticUseCase
) : InfoCardItem(
    R.drawable.info_red, R.string.visit_card_help_title,
    body = R.string.tickets_help_view_contact_us,
    visitTags = listOf(VisitTag.HELP)
) {

    /**
     * When state.reservation is null or isOpenDoorsProduct() is false, takeIf yields null and both
     * Elvis fallbacks apply, giving the support address and 930000002.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding as ItemGenericCardItemBinding
        viewBinding.arrow.visible(true)
        // Open-doors reservations get a dedicated contact address and phone
        viewBinding.body.text = viewBinding.context.getString(
            R.string.tickets_help_view_contact_us,
            state.reservation
                ?.takeIf { it.isOpenDoorsProduct() }
                ?.let { "opendays@contact.example" }
                ?: "support@contact.example",
            state.reservation
                ?.takeIf { it.isOpenDoorsProduct() }
                ?.let { "930000001" }
                ?: "930000002"
        )
        // The links are added after the text is set, because they are spans on the current text.
        LinkifyCompat.addLinks(viewBinding.body, Linkify.ALL)
        // The pattern matches a plus sign, one non-zero digit, then 3 to 14 digits. So
        // "+34930000001" matches, but the bare numbers inserted above do not.
        val PHONE_REGEXP = Pattern.compile(
            "\\+[1-9]{1}[0-9]{3,14}",
            Pattern.CASE_INSENSITIVE
        )
        LinkifyCompat.addLinks(
            viewBinding.body,
            PHONE_REGEXP, "tel://", null, null, null
        )
        viewBinding.body.removeLinksUnderline()
        // Tapping the body text also runs action, so it posts the event and composes the email.
        viewBinding.body.setOnClickListener { action(it) }
    }

    override fun action(view: View) {
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked",
            "card" to "ticket_support"))
        // The address is picked with the same rule as in bind, so the email goes to the address
        // shown on the card.
        view.context.composeEmail(
            state.reservation
                ?.takeIf { it.isOpenDoorsProduct() }
                ?.let { "opendays@contact.example" }
                ?: "support@contact.example"
        )
    }
}
