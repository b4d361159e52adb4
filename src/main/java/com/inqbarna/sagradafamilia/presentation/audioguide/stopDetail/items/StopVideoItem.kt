/*
 * Groupie list row that shows a stop's media image and opens the video player on tap. After the
 * binding is built from item_video_stop, bind loads the local media file into the inner image view
 * with Coil and, on click, emits a navigation command through the shared dispatcher that carries
 * the whole stop.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.items

import android.view.View
import androidx.core.os.bundleOf
import coil.load
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.ItemVideoStopBinding
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.utils.context
import com.xwray.groupie.viewbinding.BindableItem

data class StopVideoItem (
    private val stop: Stop,
    private val navigationDispatcher: NavigationDispatcher
) : BindableItem<ItemVideoStopBinding>() {
    override fun getId(): Long = stop.media.id.toLong()

    override fun bind(viewBinding: ItemVideoStopBinding, position: Int) {
        viewBinding.image.load(stop.media.getLocalFile(viewBinding.context))

        viewBinding.root.setOnClickListener {
            navigationDispatcher.emit {
                // bundleOf accepts the Stop only if it is Parcelable or Serializable, and throws
                // otherwise.
                navigate(R.id.video_player, bundleOf("stop" to stop))
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemVideoStopBinding {
        return ItemVideoStopBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.item_video_stop
}
