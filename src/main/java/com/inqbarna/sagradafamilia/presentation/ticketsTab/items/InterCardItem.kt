/*
 * Builds a clickable card row whose icon, title and subtitle come from a TicketsInterCard value.
 * Binding fills in the subtitle and turns its links and plus-prefixed phone numbers into tappable
 * links. It also sets a click that either navigates through the shared NavigationDispatcher or
 * opens an email draft. The top-level functions each pair one of three card values with the
 * dispatcher.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import android.text.util.Linkify
import android.view.View
import androidx.core.text.util.LinkifyCompat
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.specificMargins
import com.inqbarna.sagradafamilia.data.composeEmail
import com.inqbarna.sagradafamilia.databinding.ItemInterCardBinding
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.Help
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.HelpOpenDay
import com.inqbarna.sagradafamilia.presentation.ticketsTab.items.TicketsInterCard.TicketRemainder
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.removeLinksUnderline
import com.xwray.groupie.viewbinding.BindableItem
import java.util.regex.Pattern

class InterCardItem(
    private val ticketsInterCard: TicketsInterCard,
    private val navigationDispatcher: NavigationDispatcher
) : BindableItem<ItemInterCardBinding>() {
    init {
        specificMargins(0, 16)
    }

    override fun bind(viewBinding: ItemInterCardBinding, position: Int) = with(viewBinding) {
        icon.load(ticketsInterCard.icon)
        title.text = context.getString(ticketsInterCard.title)
        // The two help cards use a subtitle format with two arguments, filled with a contact
        // address and number. The card is matched by its name.
        subtitle.text = when (ticketsInterCard.name) {
            TicketsInterCard.HelpOpenDay.name -> context.getString(
                ticketsInterCard.subtitle,
                "openday@support.example",
                "900000001"
            )
            TicketsInterCard.Help.name -> context.getString(
                ticketsInterCard.subtitle,
                "help@support.example",
                "900000002",
            )
            else -> context.getString(ticketsInterCard.subtitle)
        }
        // This pass must run first, because adding links by mask clears any URL spans already on
        // the text, which would drop the phone links added next.
        LinkifyCompat.addLinks(subtitle, Linkify.ALL)
        val pattern = Pattern.compile("\\+[1-9]{1}[0-9]{3,14}", Pattern.CASE_INSENSITIVE)
        LinkifyCompat.addLinks(
            subtitle, pattern, "tel://", null, null, null
        )
        subtitle.removeLinksUnderline()
        // Only the reminder card navigates, to the find-tickets destination; every other card
        // opens an email draft.
        root.setOnClickListener { _ ->
            if (ticketsInterCard == TicketRemainder) {
                navigationDispatcher.emit {
                    navigate(R.id.find_tickets)
                }
            } else context.composeEmail()
        }
    }

    override fun initializeViewBinding(view: View) = ItemInterCardBinding.bind(view)
    override fun getLayout() = R.layout.item_inter_card
}

/**
 * Help group
 */
fun helpInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(Help, navigationDispatcher)
fun helpOpenDayInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(HelpOpenDay, navigationDispatcher)

fun remainderInterCard(navigationDispatcher: NavigationDispatcher) = InterCardItem(
    ticketsInterCard = TicketRemainder,
    navigationDispatcher
)
