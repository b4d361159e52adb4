// Stand-in for Zhuinden's EventEmitter (com.zhuinden.eventemitter), not served by the registry: only the members this app calls.
package com.zhuinden.eventemitter

/**
 * A source of one-off events that an observer can listen to.
 */
interface EventSource<T> {

    fun interface EventObserver<T> {
        fun onEvent(event: T)
    }

    fun interface NotificationToken {
        fun stopListening()
    }

    fun startListening(observer: EventObserver<T>): NotificationToken
}
