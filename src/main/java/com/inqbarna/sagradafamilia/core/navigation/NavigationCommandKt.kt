package com.inqbarna.sagradafamilia.core.navigation

import android.content.Context

import androidx.navigation.NavController

/**
 * A deferred navigation action, run later with a NavController and Context.
 */
typealias NavigationCommand = (NavController, Context) -> Unit
