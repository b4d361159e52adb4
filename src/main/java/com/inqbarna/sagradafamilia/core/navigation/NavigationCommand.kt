package com.inqbarna.sagradafamilia.core.navigation

import android.content.Context

import androidx.navigation.NavController

/**
 * A deferred navigation action, run later on a NavController with a Context.
 */
typealias NavigationCommand = NavController.(Context) -> Unit
