/*
 * Offers two paths from the ticket information screen: one leads to the find-tickets destination,
 * the other to the tickets tab. Each button sends a navigation block through the injected
 * dispatcher. Each block calls safePopBackstack before navigating anywhere. The tickets path skips
 * navigation when the tickets fragment is already the first fragment.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab

import android.os.Bundle
import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher
import com.inqbarna.sagradafamilia.core.navigation.safePopBackstack
import com.inqbarna.sagradafamilia.databinding.FragmentInitialInformationBinding
import com.inqbarna.sagradafamilia.presentation.ticketsTab.TicketsFragment
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InitialInformationFragment : Hilt_InitialInformationFragment(R.layout.fragment_initial_information) {

    private val binding by viewBinding(FragmentInitialInformationBinding::bind)

    @Inject lateinit var navigationDispatcher: NavigationDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.alreadyHaveTicketsButton.setOnClickListener {
            // The block runs when the dispatcher delivers it, not at click time, so the pop and
            // the navigation happen together, in that order.
            navigationDispatcher.emit {
                safePopBackstack()
                navigate(R.id.find_tickets)
            }
        }

        binding.noTicketsBoughtButton.setOnClickListener {
            navigationDispatcher.emit {
                safePopBackstack()
                // Navigates only if the first fragment in this fragment's parent manager is not a
                // TicketsFragment, so the tickets screen is not opened on top of itself.
                if (parentFragmentManager.fragments[0] !is TicketsFragment) {
                    navigate(R.id.tickets)
                }
            }
        }
    }
}
