// Stand-in for Zhuinden's LiveEvent (com.zhuinden.liveevent), not served by the registry: only the members this app calls.
package com.zhuinden.liveevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zhuinden.eventemitter.EventSource

/**
 * Listens to eventSource while lifecycleOwner is started and lets it go when it is destroyed.
 * Events sent while it is stopped wait in the source.
 */
class LiveEvent<T>(
    private val eventSource: EventSource<T>,
    lifecycleOwner: LifecycleOwner,
    private val observer: EventSource.EventObserver<T>
) : LifecycleEventObserver {

    private var token: EventSource.NotificationToken? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> if (token == null) token = eventSource.startListening(observer)
            Lifecycle.Event.ON_STOP -> stopListening()
            Lifecycle.Event.ON_DESTROY -> {
                stopListening()
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    private fun stopListening() {
        token?.stopListening()
        token = null
    }
}
