/*
 * A no-op in-app update processor: registering, checking, completing and unregistering do nothing,
 * a cancellation check always returns true, and installStatus stays null because nothing here ever
 * sets it.
 */
package com.inqbarna.sagradafamilia.core.updates

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DummyInAppUpdateProcessor : InAppUpdatesProcessor {
    override fun unregister() {
    }

    override fun register(activity: Activity) {
    }

    override fun checkAppUpdateAvailability(activity: Activity) {
    }

    override fun completeUpdate() {
    }

    override fun updateImmediateCancelled(requestCode: Int, resultCode: Int): Boolean {
        return true
    }

    private val _installStatus: MutableStateFlow<InAppUpdatesProcessor.Status?> = MutableStateFlow(null)
    override val installStatus: StateFlow<InAppUpdatesProcessor.Status?> = _installStatus

}
