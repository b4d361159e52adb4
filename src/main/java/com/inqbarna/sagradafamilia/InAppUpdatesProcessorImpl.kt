/*
 * Connects the Play in-app update API to the app. It checks whether an update exists and starts an
 * immediate update flow only when the remote-config minimum version is higher than the built-in
 * version. Download progress is published through a state flow. Call register first, because it
 * stores the activity that hosts the flow and attaches the install listener. Without a registered
 * activity, the update flow never starts. Call unregister to detach both.
 */
package com.inqbarna.sagradafamilia

import android.app.Activity
import android.app.Activity.RESULT_OK
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.utils.Version
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InAppUpdatesProcessorImpl(
    private val appUpdateManager: AppUpdateManager,
    private val remoteConfig: RemoteConfig,
    private val coroutineScope: CoroutineScope,
) : InAppUpdatesProcessor {

    companion object {
        /**
         * Request code given to the update flow; updateImmediateCancelled matches it to recognise
         * that flow's result.
         */
        private const val REQUEST_UPDATE = 2
    }

    private var currentActivity: Activity? = null
    private var appUpdatesListener: InstallStateUpdatedListener? = null
    /**
     * Stays null until an install state is observed.
     */
    private val _installStatus = MutableStateFlow<InAppUpdatesProcessor.Status?>(null)

    override val installStatus: MutableStateFlow<InAppUpdatesProcessor.Status?> get() = _installStatus

    /**
     * Returns null and launches nothing when no activity is registered; otherwise returns the
     * manager's result from starting the flow.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo, type: Int): Boolean? {
        return currentActivity?.run {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                this,
                AppUpdateOptions.defaultOptions(type),
                REQUEST_UPDATE
            )
        }
    }

    override fun checkAppUpdateAvailability(activity: Activity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            coroutineScope.launch {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Only the immediate type is ever chosen; if the store disallows it or the
                    // config doesn't require it, no flow is started.
                    val updateType = when {
                        appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) && requiresImmediateUpdate ->
                            IMMEDIATE

                        else -> null
                    }

                    if (updateType != null) {
                        requestUpdate(appUpdateInfo, updateType)
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    _installStatus.value = InAppUpdatesProcessor.Status.Downloaded
                }
            }
        }
    }

    private fun registerAppUpdateStatus() {
        // A fresh flag for each registration, so Downloading is published at most once per
        // listener despite repeated progress events.
        val isUpdateStartedReported = AtomicBoolean()

        appUpdatesListener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    if (isUpdateStartedReported.compareAndSet(false, true)) {
                        _installStatus.value = InAppUpdatesProcessor.Status.Downloading
                    }
                }

                InstallStatus.DOWNLOADED -> {
                    _installStatus.value = InAppUpdatesProcessor.Status.Downloaded
                }
            }
        }.also { appUpdateManager.registerListener(it) }

    }

    private fun unregisterAppUpdatesStatus() {
        appUpdatesListener?.let { appUpdateManager.unregisterListener(it) }
    }

    override fun register(activity: Activity) {
        currentActivity = activity
        registerAppUpdateStatus()
    }

    override fun unregister() {
        currentActivity = null
        unregisterAppUpdatesStatus()
    }

    /**
     * Computed once on first use, so a remote config value changed later is not seen.
     */
    private val requiresImmediateUpdate by lazy {
        val lowestVersion = Version(remoteConfig.getString("min_android_version"))
        val currentVersion = Version("1.3.7")

        lowestVersion.isHigher(currentVersion) //if user min version is higher than current => override to immediate
    }

    /**
     * True only for this flow's request code, a result other than OK, and a required update.
     */
    override fun updateImmediateCancelled(requestCode: Int, resultCode: Int) =
        if (requestCode == REQUEST_UPDATE && RESULT_OK != resultCode && requiresImmediateUpdate) true else false

    override fun completeUpdate() {
        //Installs the update once it has been downloaded.
        appUpdateManager.completeUpdate()
    }
}
