/*
 * Shows one audio guide as a list row, with title, subtitle and two images taken from the guide's
 * info, and tracks the download of that guide's files through Fetch. On bind the row registers a
 * group observer that passes completion and progress to onDownloadInfo, which redraws the bar, the
 * button icon and the click targets. Until the group reports completion, clicks open the download
 * screen with the ticket data. After that, they start the audio guide activity. The cached
 * fetchGroup, the current observer and boundBinding are shared by bind, addObserver and unbind.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemAudioguideBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import com.inqbarna.sagradafamilia.domain.models.findLanguage
import com.inqbarna.sagradafamilia.presentation.audioguide.AudioGuideActivity
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.dateFormatForAnalytics
import com.inqbarna.sagradafamilia.utils.isCompleted
import com.inqbarna.sagradafamilia.utils.progress
import com.inqbarna.sagradafamilia.utils.visible
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchGroup
import com.tonyodev.fetch2.FetchGroupObserver
import com.tonyodev.fetch2core.Reason
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.time.ZonedDateTime
import kotlin.math.roundToInt

class AudioGuideItem(private val audioGuideInfo: AudioGuideInfo
    , private val fetch: Fetch
    , private val navigationDispatcher: NavigationDispatcher,
    private val ticketProvider: String?,
    private val ticketEventStartTime: ZonedDateTime?) : BindableItem<ItemAudioguideBinding>() {

    /**
     * Filled by addObserver after the first lookup, which uses the guide id as the Fetch group id.
     */
    private var fetchGroup: FetchGroup? = null
    private lateinit var observer: FetchGroupObserver
    // The binding this item is bound to now, or null once unbound.
    private var boundBinding: ItemAudioguideBinding? = null

    /**
     * Uses the guide id so the adapter can match this row across list updates.
     */
    override fun getId(): Long = audioGuideInfo.id.toLong()


    /**
     * Every bind first points both click targets at the download screen, and onDownloadInfo
     * replaces them only when complete, so a recycled row never keeps another guide's play action.
     */
    override fun bind(viewBinding: ItemAudioguideBinding, position: Int) {
        viewBinding.title.text = audioGuideInfo.i18n.findLanguage().title
        viewBinding.duration.text = audioGuideInfo.i18n.findLanguage().subtitle
        viewBinding.image.load(audioGuideInfo.image.url)
        viewBinding.secondaryImage.load(audioGuideInfo.secondaryImage.url)
        viewBinding.download.setOnClickListener {
            navigateToDownload(it, ticketProvider, ticketEventStartTime)
        }
        viewBinding.root.setOnClickListener {
            navigateToDownload(it, ticketProvider, ticketEventStartTime)
        }

        // A fresh observer captures the current binding on each bind. Unbind, or a rebind without
        // one, removes the previous instance so a recycled view stops getting this item's updates.
        if (::observer.isInitialized) fetchGroup?.removeFetchGroupObservers(observer)
        boundBinding = viewBinding
        observer = object: FetchGroupObserver{
            // Only this per-download callback updates the view, and completion and progress are
            // computed over the whole group's list.
            override fun onChanged(data: List<Download>, triggerDownload: Download, reason: Reason) {
                onDownloadInfo(viewBinding, data.isCompleted, data.progress())
            }

            override fun onChanged(data: List<Download>, reason: Reason) {
            }
        }

        // The group is looked up asynchronously until it is cached. Later binds reuse the cached
        // group and attach the new observer straight away. A lookup that returns after an unbind
        // or a bind elsewhere attaches nothing.
        val group = fetchGroup
        if(group == null){
            fetch.getFetchGroup(audioGuideInfo.id){
                if (boundBinding === viewBinding) addObserver(it, viewBinding)
            }
        } else {
            addObserver(group, viewBinding)
        }

    }

    private fun addObserver(fetchGroup: FetchGroup, viewBinding: ItemAudioguideBinding){
        // Draws the current state before observing, without progress, so the bar keeps its
        // previous value until the first change arrives.
        onDownloadInfo(viewBinding, fetchGroup.isCompleted)
        this.fetchGroup = fetchGroup
        fetchGroup.addFetchGroupObservers(observer)
    }

    private fun onDownloadInfo(
        viewBinding: ItemAudioguideBinding,
        isDownloadCompleted: Boolean,
        progress: Float? = null
    ) {
        progress?.let {
            // Progress arrives as a fraction, so 0.426 becomes 43 on the bar.
            viewBinding.progress.progress = (it * 100).roundToInt()
        }

        viewBinding.progress.visible(!isDownloadCompleted)

        // A complete group shows the play icon with the bar hidden, and an incomplete one shows
        // the download icon with the bar visible.
        viewBinding.download.load(if (isDownloadCompleted) R.drawable.play_svg else R.drawable.download_svg)

        // There is no else branch, because the incomplete state relies on the download listeners
        // set in bind.
        if(isDownloadCompleted){
            viewBinding.root.setOnClickListener {
                navigateToAudioGuide(audioGuideInfo.id, viewBinding.context)
            }
            viewBinding.download.setOnClickListener {
                navigateToAudioGuide(audioGuideInfo.id, viewBinding.context)
            }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemAudioguideBinding>) {
        super.unbind(viewHolder)
        boundBinding = null
        // Detaches nothing while no group is cached, because the lookup callback then sees
        // boundBinding as null and skips addObserver.
        fetchGroup?.removeFetchGroupObservers(observer)
    }

    override fun initializeViewBinding(view: View): ItemAudioguideBinding {
        return ItemAudioguideBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.item_audioguide

    private fun navigateToDownload(view: View, ticketProvider: String?, ticketEventStartTime: ZonedDateTime?){
        navigationDispatcher.emit { _ ->
            val startTime = ticketEventStartTime?.format(dateFormatForAnalytics) ?: "dd/mm/yyyy"
            navigate(R.id.download_audioguide, bundleOf("audioguide_id" to audioGuideInfo.id, "ticket_provider" to (ticketProvider ?: "clorian"), "ticket_event_start_time" to startTime))
        }
    }
    private fun navigateToAudioGuide(id: Int, context: Context){
            // Passes the ticket values unchanged, including nulls, unlike the download navigation,
            // which substitutes defaults.
            context.startActivity(AudioGuideActivity.getIntent(context, id, ticketProvider, ticketEventStartTime))
    }
}
