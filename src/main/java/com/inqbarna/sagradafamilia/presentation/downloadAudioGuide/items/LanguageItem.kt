/*
 * Groupie row for one selectable AudioGuide language. It shows the languageName and a checkbox
 * that mirrors isSelected, and it reports taps on either the checkbox or the row to the listener.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemLanguageBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.xwray.groupie.viewbinding.BindableItem

class LanguageItem(val audioguide: AudioGuide) : BindableItem<ItemLanguageBinding>() {
    /**
     * This is read only in bind, so a change appears on screen only after the item is rebound.
     */
    var isSelected: Boolean = false
    var onLanguageChoosen: AudioGuideLanguageListener? = null

    override fun getLayout(): Int {
        return R.layout.item_language
    }

    override fun bind(viewBinding: ItemLanguageBinding, position: Int) {
        viewBinding.language.text = audioguide.languageName
        viewBinding.checkbox.isChecked = isSelected
        // The checkbox click does not update isSelected, so the shown state follows isSelected
        // again on the next bind.
        viewBinding.checkbox.setOnClickListener {
            onLanguageChoosen?.onLanguageChoosed(audioguide)
        }
        viewBinding.root.setOnClickListener {
            onLanguageChoosen?.onLanguageChoosed(audioguide)
        }
    }

    override fun initializeViewBinding(view: View): ItemLanguageBinding {
        return ItemLanguageBinding.bind(view)
    }
}
