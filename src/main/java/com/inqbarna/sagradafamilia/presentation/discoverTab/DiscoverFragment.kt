/*
 * Shows the discover cards in a two-column grid where each item sets its own width. The adapter is
 * filled once in onCreate from the view model's fixed card list. Each time a view is created, the
 * recycler view is connected to that adapter and to the grid layout manager. A screen analytic is
 * posted on every resume.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.lifecycleAwareLazy
import com.inqbarna.sagradafamilia.databinding.FragmentDiscoverBinding
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscoverFragment : Hilt_DiscoverFragment(R.layout.fragment_discover) {
    private val binding by viewBinding(FragmentDiscoverBinding::bind)
    private val viewModel: DiscoverViewModel by viewModels()

    val adapter = BasicAdapter()
    private val gridLayout by lifecycleAwareLazy {
        GridLayoutManager(requireContext(), 2).apply {
            // The lookup's count must match the manager's 2, so that item span sizes are computed
            // against the real number of columns.
            spanSizeLookup = BasicSpanSizeLookup(2, adapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled in onCreate, not onViewCreated, so it runs once per fragment instance and the
        // adapter keeps its items when the view is recreated.
        adapter.update(viewModel.cards)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(RecyclerUtils) {
            binding.cardList.setup(
                adapter = adapter,
                layoutManager = gridLayout,
                horizontalMargin = 6,
                verticalMargin = 16
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the screen event is posted again each time the user comes
        // back to this tab.
        viewModel.trackScreen()
    }
}
