/*
 * Tracks which adapter positions are selected in a Groupie list and turns item clicks into
 * selection changes. A click or a select call reaches storeSelectionAndNotify, which changes the
 * position by the kind of its group, then publishes whether anything is selected, saves the
 * positions in the SavedStateHandle and hands the selected items to the listener. Every bind
 * replaces the payloads with one Boolean saying whether that position is selected, which
 * SelectableItem reads. Saved positions are applied once, when groups are first added or updated.
 */
package com.inqbarna.sagradafamilia.core.lists

import android.view.View

import androidx.lifecycle.SavedStateHandle

import com.inqbarna.sagradafamilia.core.BasicAdapter
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class SelectableItemAdapter(
    private val selectionListener: SelectionListener,
    private val savedStateHandle: SavedStateHandle
) : BasicAdapter(), OnItemClickListener {

    //Si hay posiciones guardadas las restauro
    private val restoredPositions: MutableList<Int> = savedStateHandle[KEY_POSITIONS] ?: mutableListOf()
    /**
     * Selected adapter positions; each row's selected flag is worked out from membership here.
     */
    private val positions = mutableListOf<Int>()

    /**
     * True while at least one position is selected.
     */
    private val _selections: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val selections: StateFlow<Boolean>
        get() = _selections

    override fun onItemClick(item: Item<*>, view: View) {
        storeSelectionAndNotify(getAdapterPosition(item))
    }

    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int, payloads: List<Any>) {
        // Incoming payloads are dropped, so every bind, full or partial, gives the row its current
        // selection flag.
        super.onBindViewHolder(holder, position, mutableListOf<Any>(positions.contains(position)))
    }

    private fun storeSelectionAndNotify(position: Int) {

        try {
            // Multi sections and plain groups toggle just this position; a single section first
            // clears its other picks.
            when (val group: Group = getGroupAtAdapterPosition(position)) {
                is MultiSelectionSection -> {
                    if (positions.contains(position)) {
                        positions.remove(position)
                    } else {
                        positions.add(position)
                    }
                    notifyItemChanged(position)
                }

                is SingleSelectionSection -> {
                    // Read before the loop also removes this position. Example: positions [2], tap
                    // 2: isSelected is true, the loop removes 2, nothing is added, so the row is
                    // deselected.
                    val isSelected = positions.contains(position)

                    // Borro cualquier otra selección en mi grupo.
                    positions.iterator().apply {
                        while (hasNext()) {
                            val onePosition: Int = next()

                            // Groups are compared with ==, so only picks in this same section are
                            // dropped and picks elsewhere stay.
                            if (group == getGroupAtAdapterPosition(onePosition)) {
                                notifyItemChanged(onePosition)
                                remove()
                            }
                        }
                    }

                    if (isSelected.not()) {
                        positions.add(position)
                        notifyItemChanged(position)
                    }
                }

                else -> {
                    if (positions.contains(position)) {
                        positions.remove(position)
                    } else {
                        positions.add(position)
                    }
                    notifyItemChanged(position)
                }
            }
        } catch (e: Exception) {
            Timber.d(e.message)
            // Any lookup failure, such as a position out of range, drops the whole selection, and
            // every row is rebound to show it.
            positions.clear()
            notifyDataSetChanged()
        }

        // Runs after the catch too, so a failed lookup reports no selection.
        _selections.value = positions.isNotEmpty()

        //Guardo las posiciones seleccionadas
        savedStateHandle[KEY_POSITIONS] = positions

        // The listener gets items in list order, not in the order they were picked.
        selectionListener.onSelection(items.filterIndexed { index, _ -> positions.contains(index) })
    }

    override fun update(newGroups: MutableCollection<out Group>) {
        // The selection follows its items to their new positions; an item no longer shown leaves
        // it, and the listener hears of the result.
        val selectedItems = items.filterIndexed { index, _ -> positions.contains(index) }
        super.update(newGroups)
        positions.clear()
        // Items are matched by equality. Example: the item selected at 3 now sits at 5, so
        // positions becomes [5].
        items.forEachIndexed { index, item -> if (selectedItems.contains(item)) positions.add(index) }
        // With nothing selected before, the listener is not called.
        if (selectedItems.isNotEmpty()) {
            _selections.value = positions.isNotEmpty()
            savedStateHandle[KEY_POSITIONS] = positions
            selectionListener.onSelection(items.filterIndexed { index, _ -> positions.contains(index) })
        }
        // Runs after the positions are rebuilt, so restored positions apply to the new list.
        processItems(newGroups)
    }

    override fun addAll(groups: Collection<Group>) {
        super.addAll(groups)
        processItems(groups)
    }

    /**
     * Points the click of each SelectableItem in the given groups at this adapter, then applies
     * restored positions and empties them so later adds don't apply them again.
     */
    private fun processItems(groups: Collection<Group>) {
        groups.forEach {
            for (i in 0 until it.itemCount) {
                when (val item = it.getItem(i)) {
                    is SelectableItem<*> -> item.onItemClick = this
                }
            }
        }

        if (restoredPositions.isNotEmpty()) {
            // Each restored position is toggled like a click, against the groups shown now.
            select(restoredPositions)
            restoredPositions.clear()
        }
    }

    /**
     * Acts like a click, so a selected position in a toggling group becomes deselected.
     */
    fun select(position: Int) {
        storeSelectionAndNotify(position)
    }

    fun select(positions: List<Int>) {
        positions.forEach { position ->
            storeSelectionAndNotify(position)
        }
    }

    fun clearSelections() {
        // Rows are notified before clearing, since the positions say which rows to rebind.
        positions.forEach {
            notifyItemChanged(it)
        }

        positions.clear()
        _selections.value = false
        selectionListener.onSelection(emptyList())
    }

    /**
     * This reads the positions list, so rows that are off screen or not yet bound count too.
     */
    fun getSelectedItems(): List<SelectableItem<*>> {
        return items.filterIndexed { index, _ -> positions.contains(index) }
            .filterIsInstance<SelectableItem<*>>()
    }

    /**
     * Receives the selected items after each selection change, and after an update that had a
     * selection.
     */
    fun interface SelectionListener {
        fun onSelection(selectedItems: List<Item<*>>)
    }

    companion object {
        /**
         * Key for the selected positions in the SavedStateHandle, read back when the adapter is
         * built.
         */
        private const val KEY_POSITIONS = "positions"
    }
}
