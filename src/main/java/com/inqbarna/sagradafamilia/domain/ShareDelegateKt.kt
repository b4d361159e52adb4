@file:JvmName("ShareDelegateKt")

package com.inqbarna.sagradafamilia.domain

import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.tasks.await

/**
 * Suspends until the installation id task completes, and throws if it fails.
 */
suspend fun getUserId(): String = FirebaseInstallations.getInstance().id.await()
