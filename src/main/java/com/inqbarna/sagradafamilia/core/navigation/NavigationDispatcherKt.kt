package com.inqbarna.sagradafamilia.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import timber.log.Timber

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
