/*
 * Renders a header row holding a horizontal strip of selectable visit tags, one chip per VisitTag,
 * and relays selection and clearing between the shared SelectableItemAdapter and an outer
 * listener. The chips sit in a single-selection section that reaches the adapter only through
 * updateAdapter, and bind attaches that adapter to the horizontal list. Identity and equality
 * depend only on the filtered tag list, so headers built from states yielding the same tags count
 * as the same item.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.RecyclerUtils
import com.inqbarna.sagradafamilia.core.lists.SelectableItemAdapter
import com.inqbarna.sagradafamilia.core.lists.SingleSelectionSection
import com.inqbarna.sagradafamilia.core.noDecoration
import com.inqbarna.sagradafamilia.databinding.ItemVisitListHeaderBinding
import com.inqbarna.sagradafamilia.domain.TimeStateManager
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class VisitListHeaderItem (
    private val adapter: SelectableItemAdapter,
    private val visitState: TimeStateManager.VisitState,
    private val selectionListener: SelectableItemAdapter.SelectionListener) :
    BindableItem<ItemVisitListHeaderBinding>(),
    SelectableItemAdapter.SelectionListener, ClearItem.OnClearListener
{
    init {
        noDecoration()
    }

    // YOUR_VISIT is dropped only when the state is NoTickets, leaving four tags; every other state
    // keeps all five.
    val tagValues = VisitTag.values().filter {tag ->
        !(visitState is TimeStateManager.NoTickets && tag == VisitTag.YOUR_VISIT)
    }

    val tags = SingleSelectionSection("tags", tagValues.map { tag ->
        VisitTagItem(tag)
    })

    fun updateAdapter() {
        adapter.update(mutableListOf(tags))
    }


    override fun getLayout() = R.layout.item_visit_list_header

    // The id hashes the joined tag names, so it changes only when the set of visible tags changes.
    override fun getId(): Long = tagValues.joinToString().hashCode().toLong()

    override fun isSameAs(other: Item<*>): Boolean = if (other !is VisitListHeaderItem)
        false
    else other.tagValues == tagValues

    override fun equals(other: Any?): Boolean = if (other !is VisitListHeaderItem)
        false
    else other.tagValues == tagValues

    override fun hashCode(): Int = tagValues.hashCode()

    override fun bind(viewBinding: ItemVisitListHeaderBinding, position: Int) {
        with(viewBinding) {
            with(RecyclerUtils) {
                tagsList.setup(
                    adapter = adapter,
                    horizontal = true,
                    horizontalMargin = 4
                )
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemVisitListHeaderBinding =
        ItemVisitListHeaderBinding.bind(view)

    override fun onSelection(selectedItems: List<Item<*>>) {
        selectionListener.onSelection(selectedItems)
    }

    override fun onClear() {
        adapter.clearSelections()
    }
}
