/*
 * Hosts the ticket-lookup form. When the view is created, the fragment hands its view binding, its
 * view-lifecycle coroutine scope, its view model and the injected remote config to a
 * FindTicketViewDelegate, which wires up the form, and then posts this screen's analytic event.
 * When the fragment's dialog is dismissed, it posts the parent screen's event instead.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.FragmentFindBinding
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.utils.viewLifecycleScope
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FindTicketsFragment : Hilt_FindTicketsFragment(R.layout.fragment_find) {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private val binding by viewBinding(FragmentFindBinding::bind)
    private val viewModel by viewModels<FindTicketsViewModel>()

    /**
     * One delegate instance serves the whole fragment, and it is re-wired each time a new view is
     * created.
     */
    private val findTicketDelegate: FindTicketViewDelegate = FindTicketViewDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findTicketDelegate.onViewCreated(
            binding,
            viewLifecycleScope,
            viewModel,
            remoteConfig,
        )

        viewModel.trackScreen()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Re-posts the analytic for the screen underneath, which is visible again once this one
        // closes.
        viewModel.trackParentScreen()
    }
}
