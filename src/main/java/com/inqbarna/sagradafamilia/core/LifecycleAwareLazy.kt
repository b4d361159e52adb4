package com.inqbarna.sagradafamilia.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A synchronized lazy whose value is built on first access and dropped when the owner is
 * destroyed, so the value never outlives the owner's lifecycle.
 */
class LifecycleAwareLazy<out T>(owner: LifecycleOwner, private val initializer: () -> T) : Lazy<T> {

    @Volatile
    private var _value: Any? = UninitializedValue

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                _value = UninitializedValue
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val current = _value
            if (current !== UninitializedValue) return current as T
            return synchronized(this) {
                val again = _value
                if (again !== UninitializedValue) again as T else initializer().also { _value = it }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue
}
