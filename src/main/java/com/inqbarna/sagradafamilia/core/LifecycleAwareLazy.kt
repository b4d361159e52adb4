package com.inqbarna.sagradafamilia.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A synchronized lazy whose value is built on first access and dropped when the lifecycle it was
 * built in is destroyed: a fragment's current view (its values hold bindings and view scopes), or
 * else the owner itself. The next access after that builds a new value.
 */
class LifecycleAwareLazy<out T>(private val owner: LifecycleOwner, private val initializer: () -> T) : Lazy<T> {

    @Volatile
    private var _value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val current = _value
            if (current !== UninitializedValue) return current as T
            return synchronized(this) {
                val again = _value
                if (again !== UninitializedValue) again as T else initializer().also {
                    _value = it
                    dropOnDestroy()
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    private fun dropOnDestroy() {
        val lifecycleOwner = (owner as? Fragment)?.takeIf { it.view != null }?.viewLifecycleOwner ?: owner
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                _value = UninitializedValue
            }
        })
    }
}
