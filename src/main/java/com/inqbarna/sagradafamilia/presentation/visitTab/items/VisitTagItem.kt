/*
 * Draws one visit tag as a chip whose colours follow its selection state and passes clicks to the
 * item's click handler.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import androidx.core.content.ContextCompat
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.core.lists.SelectableItem
import com.inqbarna.sagradafamilia.databinding.ItemCardTagBinding
import com.inqbarna.sagradafamilia.utils.changeViewBackgroundColor
import com.inqbarna.sagradafamilia.utils.context

data class VisitTagItem(
    val visitTag: VisitTag): SelectableItem<ItemCardTagBinding>() {

    override fun getLayout() = R.layout.item_card_tag

    /**
     * The id comes from the enum constant's hash, so each tag keeps one id for as long as the
     * process runs.
     */
    override fun getId() = visitTag.hashCode().toLong()

    override fun bind(viewBinding: ItemCardTagBinding, position: Int) {
        with(viewBinding) {
            // Selected chips get a red background with white text, while unselected ones clear the
            // background and use red text.
            root.changeViewBackgroundColor(if (isSelected) R.color.red else null)
            root.setTextColor(ContextCompat.getColor(context,
                if (isSelected) R.color.white else R.color.red))
            // The listener is set again on every bind and does nothing while onItemClick is null.
            root.setOnClickListener {
                onItemClick?.onItemClick(this@VisitTagItem, root)
            }
            root.text =
                context.getString(visitTag.title)
        }
    }

    override fun initializeViewBinding(view: View): ItemCardTagBinding =
        ItemCardTagBinding.bind(view)
}
