/*
 * Shows one informational card in a dialog, chosen by the ExpandedCard passed as the "card"
 * argument. onViewCreated fills the title, the optional body and the optional image, and it shows
 * the navigation-app button only for HowToArrive. The Schedule card takes its title from remote
 * configuration instead of its string resource. Dismissing the dialog posts a "visit" screen
 * analytic.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import coil.Coil
import coil.request.ImageRequest
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.FragmentCardExpandedBinding
import com.inqbarna.sagradafamilia.domain.Analytic
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.utils.openNavigationApp
import com.inqbarna.sagradafamilia.utils.visible
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ExpandedCardFragment : Hilt_ExpandedCardFragment(R.layout.fragment_card_expanded) {

    @Inject
    lateinit var postAnalyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private lateinit var card: ExpandedCard

    private val binding by viewBinding { FragmentCardExpandedBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument must be present and be an ExpandedCard; a missing bundle makes
        // requireArguments throw, and any other value fails the cast.
        card = requireArguments().getSerializable("card") as ExpandedCard
        binding.title.text = if (card == ExpandedCard.Schedule) {
            remoteConfig.schedule
        } else {
            getString(card.title)
        }
        // A null body or image hides that view; in that case the body text is also set to null.
        binding.body.visible(card.body != null)
        binding.body.text = card.body?.let { getString(it) }
        binding.image.visible(card.image != null)
        card.image?.let {
            // The image loads asynchronously through Coil's image loader, which sets the drawable
            // on binding.image when the request completes.
            val loader = Coil.imageLoader(binding.image.context)
            val request = ImageRequest.Builder(binding.image.context)
                .data(it)
                .target(binding.image)
                .build()
            loader.enqueue(request)
        }
        binding.button.visible(card == ExpandedCard.HowToArrive)
        // The listener is attached for every card, but the button is only visible for HowToArrive.
        binding.button.setOnClickListener { v: View -> v.context.openNavigationApp() }
    }

    /**
     * Only HowToArrive has no body, and only Schedule has no image.
     */
    enum class ExpandedCard(@StringRes val title: Int, @StringRes val body: Int?, @DrawableRes val image: Int?) {
        Schedule(R.string.app_name, R.string.visit_card_hours_open_expanded, null),
        HowToArrive(R.string.visit_card_how_to_arrive_title, null, R.drawable.metro),
        CovidRules(
            R.string.visit_card_covid_norms_title,
            R.string.visit_card_covid_norms_expanded,
            R.drawable.mesures_1
        ),
        Rules(R.string.visit_card_norms_rules_title, R.string.visit_card_norms_rules_expanded, R.drawable.mesures_2),
        Clothing(
            R.string.visit_card_what_can_i_wear_title,
            R.string.visit_card_what_can_i_wear_expanded,
            R.drawable.mesures_3
        )
    }

    /**
     * This runs on every dismissal, so the screen event is posted each time a card closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        postAnalyticUseCase.post(Analytic.ScreenEvent("visit"))
    }
}
