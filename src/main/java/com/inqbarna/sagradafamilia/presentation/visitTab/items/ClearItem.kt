/*
 * Shows the clear_tag layout as a Groupie list item and passes each tap on its root view to the
 * supplied OnClearListener.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ClearTagBinding
import com.xwray.groupie.viewbinding.BindableItem

data class ClearItem(private val onClearListener: OnClearListener) :
    BindableItem<ClearTagBinding>() {

    var isVisible = false

    interface OnClearListener {
        fun onClear()
    }

    /**
     * The id comes from the class object's hash, so every instance shares one id and Groupie
     * treats any two ClearItems as the same item.
     */
    override fun getId(): Long = javaClass.hashCode().toLong()

    override fun bind(viewBinding: ClearTagBinding, position: Int) {
        viewBinding.root.apply {
            setOnClickListener {
                onClearListener.onClear()
            }
        }
    }

    override fun getLayout(): Int = R.layout.clear_tag

    override fun initializeViewBinding(view: View): ClearTagBinding =
        ClearTagBinding.bind(view)
}
