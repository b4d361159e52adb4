/*
 * Passes navigation commands through an event emitter, exposed as an event source for a consumer
 * that holds the NavController. Also adds a back-stack pop that logs any exception instead of
 * throwing, and a destination label helper.
 */
package com.inqbarna.sagradafamilia.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

import javax.inject.Inject
import timber.log.Timber

class NavigationDispatcher @Inject constructor() {

    private val navigationEmitter = EventEmitter<NavigationCommand>()
    val navigationCommands: EventSource<NavigationCommand> = navigationEmitter

    fun emit(navigationCommand: NavigationCommand) {
        navigationEmitter.emit(navigationCommand)
    }

}

fun NavController.safePopBackstack() {
    try {
        popBackStack()
    } catch (ce: Exception) {
        Timber.e(ce)
    }
}

fun NavDestination.log(): String {
    return label.toString()
}
