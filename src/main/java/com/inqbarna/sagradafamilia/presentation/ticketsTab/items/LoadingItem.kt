/*
 * Shows one list row that is either a loading message with a progress view or, when built with
 * error set, a generic error message with the progress view hidden.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab.items

import android.view.View
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.databinding.ProductsErrorItemBinding
import com.inqbarna.sagradafamilia.utils.context
import com.inqbarna.sagradafamilia.utils.visibleNoGone
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The flag is fixed at construction, so switching between loading and error means putting a new
 * LoadingItem in the list.
 */
class LoadingItem(
    private val error: Boolean = false
) : BindableItem<ProductsErrorItemBinding>() {
    override fun bind(viewBinding: ProductsErrorItemBinding, position: Int) {
        // With error false, the layout's loading text and progress are set back, for a row that
        // showed the error before.
        if (error) {
            viewBinding.loadingText.text = viewBinding.context.getString(R.string.generic_error_message)
            viewBinding.progress.visibleNoGone(false)
        } else {
            viewBinding.loadingText.text = viewBinding.context.getString(R.string.loading)
            viewBinding.progress.visibleNoGone(true)
        }
    }

    override fun initializeViewBinding(view: View) = ProductsErrorItemBinding.bind(view)
    override fun getLayout() = R.layout.products_error_item
}
