/*
 * Drives the in-app update flow through Play's AppUpdateManager and publishes its progress as an
 * UpdateState stream plus snackbar messages. init() fetches update info once, and handleResult
 * picks RequestUpdate, RequestInstall or NoUpdate. The UI reacts through handleInAppUpdate and
 * calls back updateDialogShown and updateDialogResponded. Download progress arrives through the
 * shared installStateListener. That listener is registered when a download is accepted or already
 * finished, and unregistered when the view model is cleared or the update request code returns.
 * installUpdateClicked completes the install and ends in UpdatedSuccess or UpdateFailed.
 */
package com.pelratra.android.frontdoor

import android.app.Application
import androidx.lifecycle.LiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarDuration
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.asLannenexVertical
import com.pelratra.android.search.common.storageKey
import com.pelratra.android.elvavo.params.SearchParamsStorage
import playservices.PlayServicesAvailability
import com.google.android.gms.tasks.Task

class InAppUpdateViewModel(
    app: Application,
    val appUpdateManager: AppUpdateManager,
    private val buildConfigHelper: AppConfiguration,
    private val appConfig: AppFeatureConfig,
    private val tracker: FrontDoorTracker,
    private val verticalsProvider: SearchVerticalsProvider,
    private val playServicesAvailability: PlayServicesAvailability,
) : BaseViewModel(app) {

    /**
     * All state transitions write here. The value stays null until a state is first set, and
     * init() relies on that.
     */
    private val _inAppUpdateState = SingleLiveEvent<UpdateState>()
    val inAppUpdateState: LiveData<UpdateState> = _inAppUpdateState
    val message = SingleLiveEvent<SnackbarMessage>()

    // One listener instance, so unregistering removes the one that was registered.
    private val installStateListener = InstallStateUpdatedListener(::updateInstallStatusListener)

    /**
     * Returns IMMEDIATE when the feature flag is on, otherwise FLEXIBLE. The result is both the
     * flow type passed to Play and a condition in handleResult's second branch.
     */
    fun appUpdateType(): Int = if (appConfig.Feature_Immediate_App_Update()) {
        AppUpdateType.IMMEDIATE
    } else {
        AppUpdateType.FLEXIBLE
    }

    /**
     * Branches are checked in order. First comes a stale, flexible-allowed update: for example, 75
     * staleness days is at least 60, so it is requested, while a null staleness becomes -1 and
     * never qualifies. Next comes an immediate-allowed update when the immediate flag is on. Last
     * comes an already downloaded update, which needs the listener and an install prompt.
     */
    private fun handleResult(result: Task<AppUpdateInfo>) {
        if (result.isSuccessful) {
            val appUpdateInfo = result.result
            // A flexible update is only requested once the installed version is stale enough.
            _inAppUpdateState.value = if (
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    && (appUpdateInfo.clientVersionStalenessDays() ?: -1) >= UPDATE_STALENESS_DAYS) {
                UpdateState.RequestUpdate(appUpdateInfo)
            } else if (
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateType() == AppUpdateType.IMMEDIATE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                UpdateState.RequestUpdate(appUpdateInfo)
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.registerListener(installStateListener)
                UpdateState.RequestInstall
            } else {
                UpdateState.NoUpdate
            }
        } else {
            // A failed lookup is reported and treated as having no update, so the UI takes no
            // action.
            result.exception?.let(Logger::crashlytics)
            _inAppUpdateState.value = UpdateState.NoUpdate
        }
    }

    private fun hasGooglePlay(): Boolean {
        // Availability is checked again on each call before the flag is read.
        playServicesAvailability.checkAvailability()
        return playServicesAvailability.isGooglePlayServicesAvailable
    }

    /**
     * Debug builds never use in-app updates, whatever the remote flag says.
     */
    private fun isInAppUpdateFeatureOff() = buildConfigHelper.isDebugBuild || !appConfig.Feature_InApp_Update()

    fun init() {
        if (!isInAppUpdateFeatureOff() && _inAppUpdateState.value == null && hasGooglePlay()) {
            // Don't fetch update info if we already have fetched it, or we can't/won't handle an update anyhow.
            appUpdateManager.appUpdateInfo.addOnCompleteListener(::handleResult)
        }
    }

    fun installUpdateClicked() {
        // Ignores taps while an install is running or after it has finished either way, so
        // completeUpdate() is not started twice.
        if (!isInAppUpdateFeatureOff() && _inAppUpdateState.value !in
            listOf(UpdateState.Installing, UpdateState.UpdatedSuccess, UpdateState.UpdateFailed)) {
            tracker.trackInAppUpdateInstallAction(getLastSelectedVertical().asLannenexVertical)
            // Set before completeUpdate() so that a second tap during the install hits the guard
            // above.
            _inAppUpdateState.value = UpdateState.Installing
            appUpdateManager.completeUpdate().addOnCompleteListener {
                if (it.isSuccessful) {
                    _inAppUpdateState.value = UpdateState.UpdatedSuccess
                } else {
                    Logger.warn("InAppUpdate", "Update installation failed.", it.exception)
                    _inAppUpdateState.value = UpdateState.UpdateFailed
                }
            }
        }
    }

    /**
     * Maps Play install progress onto UpdateState. Statuses not listed here leave the state
     * unchanged.
     */
    private fun updateInstallStatusListener(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                _inAppUpdateState.value = UpdateState.RequestInstall
            }
            InstallStatus.CANCELED, InstallStatus.FAILED -> _inAppUpdateState.value = UpdateState.UpdateFailed
            InstallStatus.DOWNLOADING -> _inAppUpdateState.value = UpdateState.Downloading
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener so that a cleared view model no longer receives install updates.
        appUpdateManager.unregisterListener(installStateListener)
    }

    /**
     * Shows an indefinite snackbar whose restart action calls installUpdateClicked(), so the user
     * chooses when to install.
     */
    fun popUpForUpdateComplete() {
        message.value = SnackbarMessage(
            context.getString(AppResources.StringResources.IN_APP_UPDATE_DOWNLOAD_COMPLETE),
            SnackbarDuration.DURATION_INDEFINITE,
            SnackbarAction(context.getString(AppResources.StringResources.IN_APP_UPDATE_DOWNLOAD_COMPLETE_RESTART)) {
                installUpdateClicked()
            }
        )
    }

    fun updateDialogShown() {
        // Only advances from RequestUpdate, so a late call after another transition leaves the
        // state as it is.
        if (_inAppUpdateState.value is UpdateState.RequestUpdate) {
            _inAppUpdateState.value = UpdateState.UpdateRequested
        }
    }

    /**
     * Accepting registers the listener that reports download progress, while declining sets
     * UserCancelled. Both outcomes are tracked with the last selected vertical.
     */
    fun updateDialogResponded(didAccept: Boolean) {
        if (didAccept) {
            if (_inAppUpdateState.value !is UpdateState.UpdateRequested) {
                Logger.warn("InAppUpdate", "Dialog responded but no state that dialog was ever shown.", null)
            }
            appUpdateManager.registerListener(installStateListener)
            tracker.trackInAppUpdateDownloadAcceptedAction(getLastSelectedVertical().asLannenexVertical)
        } else {
            _inAppUpdateState.value = UpdateState.UserCancelled
            tracker.trackInAppUpdateDownloadDeniedAction(getLastSelectedVertical().asLannenexVertical)
        }
    }

    /**
     * Only the in-app update request code unregisters the listener; other activity results are
     * ignored.
     */
    fun handleRequestCode(requestCode: Int) {
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            appUpdateManager.unregisterListener(installStateListener)
        }
    }

    /**
     * Uses the same stored-tab lookup as the front door, but falls back on the first enabled
     * vertical. first() throws if no vertical is enabled.
     */
    private fun getLastSelectedVertical(): SearchVertical =
        verticalsProvider.orderedEnabledVerticals.firstOrNull {
            it.storageKey == SearchParamsStorage.getSearchTab(context)
        } ?: verticalsProvider.orderedEnabledVerticals.first()

    companion object {
        // Passed to startUpdateFlowForResult and matched in handleRequestCode.
        const val IN_APP_UPDATE_REQUEST_CODE = 1343
        // Minimum staleness, in days, before a flexible update is requested.
        const val UPDATE_STALENESS_DAYS = 60
    }
}
