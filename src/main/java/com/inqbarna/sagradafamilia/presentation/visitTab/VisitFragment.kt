/*
 * Shows the visit tab's cards in a list fed by the view model's listItems flow, which is collected
 * only while the view exists. Each emission replaces the adapter contents, then runs a block
 * through the navigation dispatcher that reads the current back stack entry. If that entry carries
 * arguments and is labelled "VisitFragment", the block scrolls to the first audio guide card and
 * clears the arguments. onStart asks the view model to refresh its state, and onResume records the
 * screen.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.inqbarna.sagradafamilia.core.RecyclerUtils.setup
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.databinding.FragmentVisitBinding
import com.inqbarna.sagradafamilia.presentation.visitTab.items.AudioGuideInfoCard
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import com.xwray.groupie.Group
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class VisitFragment : Hilt_VisitFragment(R.layout.fragment_visit) {
    private val binding by viewBinding(FragmentVisitBinding::bind)
    private val viewModel: VisitViewModel by viewModels()
    val adapter = BasicAdapter()

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardList.setup(adapter, false, 12, 0, false, 1, false, false)

        viewModel.listItems
            .onEach { items ->
                adapter.update(items)
                navigationDispatcher.emit {
                    // Arguments left on the current entry ask for a jump to the audioguides
                    if ((currentBackStackEntry?.arguments?.size() ?: 0) > 0 && items.isNotEmpty()) {
                        if (currentBackStackEntry?.destination?.label == "VisitFragment") {
                            scrollToAudioguides(items)
                            // Clearing the arguments means later emissions of the list do not
                            // repeat the jump.
                            currentBackStackEntry?.arguments?.clear()
                        }
                    }
                    // This runs on every update, so the list always returns to the top. When a
                    // jump was requested, the delayed scroll launched above runs after this reset.
                    binding.cardList.scrollToPosition(0)
                }
            }
            .launchIn(viewLifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            viewModel.forceStateUpdate()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    internal fun scrollToAudioguides(groups: List<Group>) {
        lifecycleScope.launch {
            // The 300 ms wait lets the adapter apply the new items before the card's position is
            // looked up.
            delay(300)
            // If the list has no audio guide card, nothing happens and the app bar stays as it is.
            groups.filterIsInstance<AudioGuideInfoCard>().firstOrNull()?.let {
                binding.appBar.setExpanded(false)
                binding.cardList.smoothScrollToPosition(adapter.getAdapterPosition(it))
            }
        }
    }
}
