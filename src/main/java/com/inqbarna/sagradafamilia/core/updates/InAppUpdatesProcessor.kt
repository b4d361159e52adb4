package com.inqbarna.sagradafamilia.core.updates

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface InAppUpdatesProcessor {
    enum class Status {
        Downloading,
        Downloaded
    }

    /**
     * Null until an install status is reported, as in the no-op implementation.
     */
    val installStatus: StateFlow<Status?>

    fun unregister()

    /**
     * Register to be notified on the result of this update process
     */
    fun register(activity: Activity)

    /**
     * Start checking if there is an update available
     */
    fun checkAppUpdateAvailability(activity: Activity)

    /**
     * Calls are forwarded to completeUpdate as they are.
     */
    fun completeUpdate()

    fun updateImmediateCancelled(requestCode: Int, resultCode: Int): Boolean
}
