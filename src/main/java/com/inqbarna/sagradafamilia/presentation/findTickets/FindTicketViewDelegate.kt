/*
 * Wires the find-reservation form to FindTicketsViewModel. A loading overlay follows the search
 * state, and the find button checks the reference length before calling findReservation. The date
 * field opens a picker, and trimmed text flows keep the button and the reference error up to date.
 * All collectors run in the given lifecycleScope.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.FragmentFindBinding
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.dateFormatAlt
import com.inqbarna.sagradafamilia.utils.datePicker
import com.inqbarna.sagradafamilia.utils.setReadOnly
import com.inqbarna.sagradafamilia.utils.visible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.textChanges

class FindTicketViewDelegate {

    fun onViewCreated(
        binding: FragmentFindBinding,
        lifecycleScope: LifecycleCoroutineScope,
        viewModel: FindTicketsViewModel,
        remoteConfig: RemoteConfig
    ) {

        // Stays false until the first tap on the find button, so no reference error appears while
        // the user first types.
        var alreadyTried = false

        viewModel.searchTicketsStateFlow.onEach {
            // The overlay is shown only for the Searching state and hidden for every other state.
            val searching = it is TicketFinderDelegate.Searching
            binding.overlay.root.visible(searching)
        }.launchIn(lifecycleScope)
        binding.dateField.setReadOnly(true)
        binding.checkboxPpoo.visible(remoteConfig.displayOpenDoorsCheckBox)
        binding.textPpoo.visible(remoteConfig.displayOpenDoorsCheckBox)
        binding.findYourTickets.setOnClickListener {
            alreadyTried = true
            // Regular reservations have 8 digits, open doors reservations have 10
            if ((binding.refField.text?.trim()?.length == 8 || binding.checkboxPpoo.isChecked)
                && (binding.refField.text?.trim()?.length == 10 || !binding.checkboxPpoo.isChecked)
            ) {
                // With the box unchecked the trimmed reference needs exactly 8 characters, and
                // with it checked exactly 10. For example, 10 characters with the box unchecked
                // fail the first clause and show the error.
                setError(binding, false)
                // The untrimmed field texts are sent, and the open-doors flag is forced to false
                // whenever remote config hides the checkbox.
                viewModel.findReservation(
                    binding.refField.text.toString(),
                    binding.emailField.text.toString(),
                    binding.dateField.text.toString(),
                    if (remoteConfig.displayOpenDoorsCheckBox) {
                        binding.checkboxPpoo.isChecked
                    } else {
                        false
                    }
                )
            } else {
                setError(binding, true)
            }
        }
        binding.dateField.setOnClickListener {
            lifecycleScope.launch {
                binding.root.requestFocus()
                val result = it.datePicker()
                // A null picker result is passed straight to setText. Any other instant is
                // formatted with dateFormatAlt.
                binding.dateField.setText(result?.let { instant -> dateFormatAlt.format(instant) })
            }
        }

        val refChanges = binding.refField.textChangesTrimmed()
        val emailChanges = binding.emailField.textChangesTrimmed()
        val dateChanges = binding.dateField.textChangesTrimmed()

        // combine runs on every text change once all three flows have emitted. The checkbox is
        // read only at that moment, so toggling it alone leaves the error unchanged.
        combine(refChanges, emailChanges, dateChanges) { reference, email, date ->
            val expectedLength = if (binding.checkboxPpoo.isChecked) 10 else 8
            when {
                alreadyTried && reference.length == expectedLength -> {
                    setError(
                        binding,
                        false
                    )
                }
                alreadyTried && reference.length != expectedLength -> {
                    setError(
                        binding,
                        true
                    )
                }
            }

            // The button is enabled once all three trimmed fields are non-empty, whether or not
            // the reference length is valid.
            binding.findYourTickets.isEnabled = reference.isNotEmpty() && email.isNotEmpty() && date.isNotEmpty()
        }
            .launchIn(lifecycleScope)
    }

    private fun setError(binding: FragmentFindBinding, set: Boolean) {
        if (set) {
            // The message chosen depends on the checkbox state at the moment setError runs.
            binding.refBlock.error = if (!binding.checkboxPpoo.isChecked) {
                binding.context.getString(R.string.download_tickets_form_invalid_format_message)
            } else {
                "Reservation number must have 10 digit"
            }
        } else {
            binding.refBlock.error = ""
        }
    }

}

/**
 * Because each text is trimmed, surrounding spaces never count toward the length or emptiness
 * checks.
 */
internal fun TextView.textChangesTrimmed(): Flow<CharSequence> = textChanges().map { it.trim() }
