package com.inqbarna.sagradafamilia.core.navigation

import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

import javax.inject.Inject

class NavigationDispatcher @Inject constructor() {

    private val navigationEmitter = EventEmitter<NavigationCommand>()
    /**
     * Only the EventSource is exposed, so callers must go through emit.
     */
    val navigationCommands: EventSource<NavigationCommand> = navigationEmitter

    fun emit(navigationCommand: NavigationCommand) {
        navigationEmitter.emit(navigationCommand)
    }

}
