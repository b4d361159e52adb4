/*
 * Defines a single shared thank-you card tagged YOUR_VISIT, with no body and no action override.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.utils.visible

object ThankYouInfoCard: InfoCardItem(R.drawable.thumbs_up_svg, R.string.visit_card_thanks_title, body = null, visitTags = listOf(VisitTag.YOUR_VISIT)){
    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        val binding: ItemGenericCardItemBinding = viewBinding as ItemGenericCardItemBinding
        // This passes false to visible, while the tappable cards pass true.
        binding.arrow.visible(false)
    }
}
