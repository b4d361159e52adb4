// Stand-in for Zhuinden's EventEmitter (com.zhuinden.eventemitter), not served by the registry: only the members this app calls.
package com.zhuinden.eventemitter

import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque

/**
 * Hands each emitted event once to the observer that started listening last. Events emitted
 * while nobody listens are kept, in order, for the next observer. Delivery runs on the main thread.
 */
class EventEmitter<T> : EventSource<T> {

    private val observers = mutableListOf<EventSource.EventObserver<T>>()
    private val queue = ArrayDeque<T>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun emit(event: T) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { emit(event) }
            return
        }
        val observer = observers.lastOrNull()
        if (observer == null) {
            queue.add(event)
        } else {
            observer.onEvent(event)
        }
    }

    override fun startListening(observer: EventSource.EventObserver<T>): EventSource.NotificationToken {
        observers.add(observer)
        while (queue.isNotEmpty() && observers.lastOrNull() === observer) {
            observer.onEvent(queue.poll()!!)
        }
        return EventSource.NotificationToken { observers.remove(observer) }
    }
}
