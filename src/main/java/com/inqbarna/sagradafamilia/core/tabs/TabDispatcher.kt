/*
 * Commands passed to emit are held by an event emitter and exposed as a read-only EventSource, so
 * observers can receive them but cannot emit their own.
 */
package com.inqbarna.sagradafamilia.core.tabs

import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource
import javax.inject.Inject

/**
 *  Async command delivery to handle tab navigation.
 */
class TabDispatcher @Inject constructor() {
    private val tabEmitter = EventEmitter<TabCommand>()
    val tabCommands: EventSource<TabCommand> = tabEmitter

    fun emit(tabCommand: TabCommand) {
        tabEmitter.emit(tabCommand)
    }

}
