package com.inqbarna.sagradafamilia.presentation.findTickets

import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.android.widget.textChanges

/**
 * Each edit is emitted with surrounding whitespace removed, so blank text becomes empty.
 */
internal fun TextView.textChangesTrimmed(): Flow<CharSequence> = textChanges().map { it.trim() }
