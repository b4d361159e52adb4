/*
 * Card for exploring the basilica, with a fixed icon, title and image and the BASILICA tag. bind
 * keeps the base rendering and shows the arrow. It then replaces the base click listener with one
 * that posts a "temple" click event and emits a navigation to the map fragment with the current
 * map version.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemGenericCardItemBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.models.MapVersion
import com.inqbarna.sagradafamilia.utils.visible

data class MapInfoCard(
    private val navigationDispatcher: NavigationDispatcher,
    private val postAnalyticUseCase: PostAnalyticUseCase,
): InfoCardItem(
    icon = R.drawable.explorar_svg,
    title = R.string.visit_card_explore_basilica_title,
    image = R.drawable._4_b_visita_explorar,
    visitTags = listOf(VisitTag.BASILICA)
) {

    /**
     * This is declared in the class body, so it has no part in the data class equals or hashCode.
     * Its value is read when the card is clicked, so setting it after bind still takes effect, and
     * null falls back to V1.
     */
    var mapVersion: MapVersion? = null

    override fun bind(viewBinding: ViewBinding, position: Int) {
        super.bind(viewBinding, position)
        viewBinding as ItemGenericCardItemBinding
        viewBinding.arrow.visible(true)
        // This replaces the listener set in super.bind, so action is never called for this card.
        viewBinding.root.setOnClickListener {
            postAnalyticUseCase.post(Analytic.Event("visit_card_clicked", "card" to "temple"))
            navigationDispatcher.emit {
                navigate(
                    R.id.map_fragment,
                    bundleOf("mapVersion" to (mapVersion ?: MapVersion.V1))
                )
            }
        }
    }
    
}
