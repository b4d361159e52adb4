/*
 * Defines the online store card, tagged both BASILICA and YOUR_VISIT. Tapping it posts two
 * analytics records and then opens the store link in a custom tab instead of navigating inside the
 * app.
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
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Store card with both BASILICA and YOUR_VISIT as visitTags; tapping it opens an external page
 * instead of navigating within the app.
 */
data class StoreInfoCard(private val postAnalyticUseCase: PostAnalyticUseCase) :
    InfoCardItem(R.drawable.botiga_online_svg, R.string.visit_store, body = null, visitTags = listOf(
        VisitTag.BASILICA, VisitTag.YOUR_VISIT)){

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        val binding: ItemGenericCardItemBinding = viewBinding as ItemGenericCardItemBinding
        binding.arrow.visible(true)
    }

    /**
     * This only delegates to the base unbind; nothing extra is released here.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ViewBinding>) {
        super.unbind(viewHolder)
    }

    override fun action(view: View) {
        // A screen event for the shop is posted first, then the visit_card_clicked event shared
        // with the other cards, with card set to online_shop.
        postAnalyticUseCase.post(Analytic.ScreenEvent("visit_online_shop"))
        postAnalyticUseCase.post(Analytic.Event("visit_card_clicked",
            "card" to "online_shop"))
        // The URL comes from the R.string.link_store resource, resolved through the tapped view's
        // context.
        view.context.openCustomTabs(view.context.getString(R.string.link_store))
    }

}
