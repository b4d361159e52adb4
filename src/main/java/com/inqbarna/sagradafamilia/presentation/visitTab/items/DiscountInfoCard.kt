/*
 * Defines a single shared ID-reminder card tagged YOUR_VISIT with no body text. It overrides only
 * bind, where it passes false for its arrow, and adds no click action of its own.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.utils.visible

object DiscountInfoCard : InfoCardItem(
    icon = R.drawable.identification_svg,
    title = R.string.visit_card_id_reminder_title,
    body = null,
    visitTags = listOf(VisitTag.YOUR_VISIT),
) {
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        val binding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(false)
    }
}
