/*
 * Creates a Lazy for this LifecycleOwner through LifecycleAwareLazy.
 */
package com.inqbarna.sagradafamilia.core

import androidx.lifecycle.LifecycleOwner

fun <T> LifecycleOwner.lifecycleAwareLazy(
    initializer: () -> T
): Lazy<T> {
    return LifecycleAwareLazy(
        this,
        initializer
    )
}
