/*
 * Renders a card that holds a nested list of audio guides. Each bind sets up the inner list and
 * then loads guide info off the main thread. It puts downloaded ids first, drops the general guide
 * for open-doors reservations, and pushes one item per guide to the adapter on the main thread.
 * The adapter and the coroutine scope live as long as the card, so unbind cancels pending loads
 * but keeps the scope usable.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemAudioguideCardItemBinding
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository
import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import com.inqbarna.sagradafamilia.utils.context
import com.tonyodev.fetch2.Fetch
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class AudioGuideInfoCard(
    private val downloadAudioGuideRepository: DownloadAudioGuideRepository,
    private val fetch: Fetch,
    private val navigationDispatcher: NavigationDispatcher
) : InfoCardItem(
    icon = R.drawable.ic_baseline_radio_button_unchecked_24,
    title = R.string.app_name,
    body = R.string.visit_card_how_to_arrive_title,
    visitTags = listOf(VisitTag.YOUR_VISIT)
) {

    companion object {
        /**
         * Id of the guide that is left out when the reservation is an open-doors product.
         */
        const val GENERAL_AUDIOGUIDE_ID = 338484
    }

    /**
     * Ids of downloaded guides. A non-empty list switches the title text and moves those guides to
     * the front. The list is read at bind time, so a change only shows on the next bind.
     */
    var downloadsInfo: List<Int> = listOf()

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later binds can still
     * launch.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val adapter = BasicAdapter()
    /**
     * @param position The adapter position.
     */
    override fun bind(viewBinding: ViewBinding, position: Int) {

        viewBinding as ItemAudioguideCardItemBinding

        with(RecyclerUtils) { viewBinding.guides.setup(adapter, true, 8, 0, false, 1, false, false) }

        if (downloadsInfo.isNotEmpty()) {
            viewBinding.title.text =
                viewBinding.context.getString(R.string.visit_card_downloaded_audioguide_title)
        }

        // sortedBy is stable and false sorts before true, so with downloadsInfo [5] the ids 3, 5,
        // 7 become 5, 3, 7.
        scope.launch {
            // Downloaded audio guides come first
            var audioguidesInfo: List<AudioGuideInfo> =
                downloadAudioGuideRepository
                    .getAudioGuidesInfo()
                    .sortedBy { !downloadsInfo.contains(it.id) }

            val userHasOpenDoorsReservation = state.reservation?.isOpenDoorsProduct() == true

            if (userHasOpenDoorsReservation) {
                audioguidesInfo =
                    audioguidesInfo.filter { it.id != GENERAL_AUDIOGUIDE_ID }
            }

            // The list is built off the main thread, but the adapter is only updated on it.
            withContext(Dispatchers.Main) {
                adapter.update(audioguidesInfo.map {

                    AudioGuideItem(
                        it,
                        fetch = fetch,
                        navigationDispatcher,
                        state.reservation?.ticketProvider,
                        state.reservation?.eventStartDatetime
                    )
                })
            }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ViewBinding>) {
        super.unbind(viewHolder)
        // Cancels a pending load so it cannot update the adapter after unbinding; the scope stays
        // open for the next bind.
        scope.coroutineContext.cancelChildren()
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return ItemAudioguideCardItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_audioguide_card_item
    }
}
