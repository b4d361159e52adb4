/*
 * Defines one shared card item with fixed icon, title, body and image resources, tagged for the
 * visit. Its binding reuses the parent's binding and then hides the arrow view.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.utils.visible

/**
 * Card showing how to find the access
 */
object AccessInfoCard : InfoCardItem(
    icon = R.drawable.entry_svg,
    title = R.string.visit_card_find_access_title,
    body = R.string.tickets_tab_your_tickets_subtitle,
    image = R.drawable._4_c_visita_access,
    visitTags = listOf(VisitTag.YOUR_VISIT)
) {

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding as ItemGenericCardItemBinding

        // Runs after super.bind, so this is the last setting applied to the arrow.
        viewBinding.arrow.visible(false)
    }
}
