/*
 * Groupie row that shows an AudioGuide's language code in upper case. Tapping the row passes that
 * AudioGuide to the optional onLanguageChoosen listener.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ItemChoosenLanguageBinding
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.xwray.groupie.viewbinding.BindableItem

class ChosenLanguageItem(private val audioguide: AudioGuide) : BindableItem<ItemChoosenLanguageBinding>() {
    /**
     * The click lambda reads this field at tap time, so it can be set before or after binding.
     * While it is null, taps are ignored.
     */
    var onLanguageChoosen: AudioGuideLanguageListener? = null

    override fun getLayout(): Int {
        return R.layout.item_choosen_language
    }

    override fun bind(viewBinding: ItemChoosenLanguageBinding, position: Int) {
        viewBinding.language.text = audioguide.lang.uppercase()
        viewBinding.root.setOnClickListener {
            onLanguageChoosen?.onLanguageChoosed(audioguide)
        }
    }

    override fun initializeViewBinding(view: View): ItemChoosenLanguageBinding {
        return ItemChoosenLanguageBinding.bind(view)
    }
}
