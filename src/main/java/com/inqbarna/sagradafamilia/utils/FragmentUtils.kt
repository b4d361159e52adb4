/*
 * Extension helpers for fragments and dialogs: they show or hide the keyboard and action bar,
 * recolor the status bar, and get view models owned by the parent fragment. They also set up a
 * shared-element enter transition and show an OK/Cancel alert. Most forward to the fragment's
 * view, activity, context or dialog. The require* calls and the !! uses throw if these are not yet
 * attached, so callers must run them while those exist.
 */
package com.inqbarna.sagradafamilia.utils

import android.view.View
import android.view.WindowManager
import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter

/**
 * Tied to the view lifecycle, so coroutines launched here are cancelled when the view is destroyed
 * rather than when the fragment is.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

fun Fragment.showKeyboard() {
    view?.showKeyboard()
}

fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

/**
 * By default it resolves the view model from the parent fragment's store, so sibling fragments
 * under one parent share one instance. parentFragment!! throws if there is no parent when the lazy
 * value is first read.
 */
inline fun <reified VM : ViewModel>
        Fragment.parentFragmentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = {
        parentFragment!!
    },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
) = createViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    factoryProducer = factoryProducer,
)

/**
 * Change the status bar color of the fragment's activity.
 *
 * @param colorRes status bar color
 */

fun Fragment.changeStatusBarColor(@ColorRes colorRes: Int) {
    requireActivity().changeStatusBarColor(colorRes)
}

/**
 * Change the status bar color of the dialog
 *
 * @param colorRes status bar color
 */

fun DialogFragment.changeStatusBarColor(@ColorRes colorRes: Int) {
    requireDialog().window?.statusBarColor = requireContext().getColorCompat(colorRes)
}

fun Fragment.changeActionBarStatus(show: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.run {
        if (show)
            show()
        else
            hide()
    }
}

val Fragment.supportActionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

/**
 * Sets the dim amount to zero while keeping FLAG_DIM_BEHIND set, so the area behind the dialog is
 * not darkened. Both the dialog and its window must already exist.
 */
fun DialogFragment.undim() {
    with(dialog!!.window!!) {
        attributes = attributes.apply {
            dimAmount = 0f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
    }
}

fun Fragment.startSharedTransition(
    onBeforeTransition: (() -> Unit)? = null,
    transitionListenerAdapter: TransitionListenerAdapter? = null,
) {
    class Callback : SharedElementCallback() {
        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
            // Runs the caller's hook just before the shared elements are mapped, then keeps the
            // default mapping.
            onBeforeTransition?.invoke()
            super.onMapSharedElements(names, sharedElements)
        }
    }

    val transition = TransitionInflater
        .from(requireContext())
        .inflateTransition(android.R.transition.move)
    if (transitionListenerAdapter != null) transition.addListener(transitionListenerAdapter)
    sharedElementEnterTransition = transition
    if (onBeforeTransition != null) setEnterSharedElementCallback(Callback())
}

fun Context.showAlertDialog(
    title: String,
    body: String,
    onOptionSelected: (Boolean) -> Unit,
) {
    // Every way out reports a choice: OK passes true, while Cancel or dismissing the cancelable
    // dialog passes false.
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            onOptionSelected(true)
        }
        .setCancelable(true)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onOptionSelected(false) }
        .setOnCancelListener { onOptionSelected(false) }
        .show()
}
