package com.inqbarna.sagradafamilia.core

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.inqbarna.sagradafamilia.R

/**
 * Bottom sheet that inflates contentLayoutId, opens fully expanded and keeps its rounded corners
 * once expanded.
 */
open class CustomSheetDialogFragment(private val contentLayoutId: Int) :
    BottomSheetDialogFragment() {

    // The dialog whose sheet is set up already, so a later start adds no second set of listeners.
    private var sheetDialog: Dialog? = null

    override fun onStart() {
        super.onStart()
        // Runs once per dialog, on its first start, after the dialog and its sheet container exist.
        if (sheetDialog !== dialog) {
            sheetDialog = dialog
            setDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(contentLayoutId, container, false)
    }

    /**
     * This function controls the height of the [BottomSheetDialog]
     */
    private fun setDialog() {
        // Retrieves the inner [BottomSheetDialog]'s container
        val bottomSheet = requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)
        keepRoundedCorners()

        // We update the layout's parameters, we use post on the view to be sure the call
        // is done on the main loop
        requireView().post {

            // Retrieves the current [CoordinatorLayout.LayoutParams] from the shown dialog
            val layoutParams = (requireView().parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams
            // Null when the parent is not a CoordinatorLayout child; every behavior change below
            // is then skipped.
            var behavior = layoutParams?.behavior as? BottomSheetBehavior<*>
            behavior?.skipCollapsed = true

            bottomSheet?.let {
                // Peek height equals the sheet's height, so the sheet shows completely without a
                // partly collapsed state.
                behavior?.peekHeight = it.height
            }

            (requireDialog().findViewById<View>(R.id.design_bottom_sheet).parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

            // A listener sensible to height changes
            bottomSheet?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                bottomSheet.let {
                    // Because it is the minimum height which is the closest to the peek height we need
                    behavior?.peekHeight = bottomSheet.height
                    // We redraw the view after changing height
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }


    private fun keepRoundedCorners() {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds unless the
        // dialog creation is changed.
        val dialog = dialog as BottomSheetDialog
        // Restore the rounded background once the sheet is expanded
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    try {
                        // Failures such as a background that is not a MaterialShapeDrawable are
                        // ignored, leaving the current background in place.
                        ViewCompat.setBackground(bottomSheet, createMaterialShapeDrawable(bottomSheet))
                    }catch (ex: Exception) {
                        // Ignore
                    }

                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        })
    }

    private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        // Corner shape comes from the style; everything else is copied from the current background
        // so only the shape changes.
        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            0,
            R.style.CustomShapeAppearanceBottomSheetDialog
        ).build()

        // Get the current Drawable background and extract its properties
        val currentDrawable = bottomSheet.background as MaterialShapeDrawable
        val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // Lets the elevation set below pick up the theme's elevation overlay color.
        newMaterialShapeDrawable.initializeElevationOverlay(context)
        newMaterialShapeDrawable.fillColor = currentDrawable.fillColor
        newMaterialShapeDrawable.tintList = currentDrawable.tintList
        newMaterialShapeDrawable.setElevation(currentDrawable.elevation)
        newMaterialShapeDrawable.strokeWidth = currentDrawable.strokeWidth
        newMaterialShapeDrawable.strokeColor = currentDrawable.strokeColor
        return newMaterialShapeDrawable
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }
}
