/*
 * A tab command is a lambda run on a navigation bar with a Context.
 */
package com.inqbarna.sagradafamilia.core.tabs

import android.content.Context
import com.google.android.material.navigation.NavigationBarView

typealias TabCommand = NavigationBarView.(Context) -> Unit
