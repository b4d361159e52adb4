/*
 * Shows a stop's images as a swipeable gallery that opens at a chosen index. The "stop" argument
 * is required, and requireNotNull throws on first use if it is absent. The adapter is filled in
 * onCreate, before any view exists, and is kept by the fragment. onViewCreated attaches it to the
 * pager, jumps to the start index, links the dots, and routes the back button through the
 * dispatcher.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer

import android.os.Bundle
import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.databinding.FragmentImageViewerBinding
import com.inqbarna.sagradafamilia.domain.models.Stop
import com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer.items.GalleryImageItem
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ImageViewerFragment : Hilt_ImageViewerFragment(R.layout.fragment_image_viewer) {

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    private val binding by viewBinding { FragmentImageViewerBinding.bind(it) }


    private val stop by lazy { requireNotNull(arguments?.getParcelable<Stop>("stop")) }
    /**
     * A missing argument defaults to index 0.
     */
    private val initialPosition by lazy { arguments?.getInt("initialPosition")?:0 }

    /**
     * Held by the fragment rather than the binding, so a recreated view reuses the same filled
     * adapter.
     */
    private val adapter = BasicAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.update(stop.images.map {
            GalleryImageItem(
                it
            )
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(RecyclerUtils) { binding.gallery.setup(adapter) }
        // Called after setup so the pager already has its items; false skips the scroll animation.
        binding.gallery.setCurrentItem(initialPosition, false)
        binding.dotsIndicator.setViewPager2(binding.gallery)


        binding.back.setOnClickListener{
            // The pop runs through the dispatcher, so the activity executes it on the audio guide
            // nav controller.
            navigationDispatcher.emit {
                safePopBackstack()
            }
        }
    }

}
