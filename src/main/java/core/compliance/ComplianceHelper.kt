/*
 * Switches the SDK on or off, clears tracked data for a compliance type and turns tracking off.
 * Enable and disable first read the stored status and return early when it already matches, so
 * repeated calls do nothing. A status change is stored through the interactor, then pushed to the
 * context data controller, and only then is any follow-up action run. Data clearing and tracking
 * shutdown are always queued through `sdkInstance.repository.execute`, while status changes are
 * queued only when the caller asks for it.
 */
package core.compliance

import android.content.Context
import app.config.DataTrackingConfig
import sdk.model.ComplianceType
import sdk.model.SdkInstance
import sdk.model.SdkStatus
import state.SdkState
import warning.CarEmergencyWarning

class ComplianceHelper(private val sdkInstance: SdkInstance) {
    /**
     * Prefix for every log message written by this class.
     */
    private val tag = "Core_ComplianceHelper"

    // When async, re-posts itself to the task handler and runs synchronously there with the same completion action.
    private fun applyFeatureStatus(context: Context, status: SdkStatus, isAsyncOperation: Boolean,
                                   completionAction: () -> Unit = {}) {
        sdkInstance.logger.log { "$tag updateFeatureStatus(): $status, $isAsyncOperation" }
        if (isAsyncOperation) {
            sdkInstance.repository.execute { applyFeatureStatus(context, status, isAsyncOperation = false, completionAction) }
        } else {
            // The stored status is written before the context controller is told, and the
            // completion action runs only after both steps.
            SdkComponentRegistry.getInteractor(context, sdkInstance).storeSdkStatus(status)
            SdkComponentRegistry.getContextDataController(context, sdkInstance).updateSdkStatus(status)
            completionAction.invoke()
        }
    }

    fun enableSdk(context: Context, isAsyncOperation: Boolean) {
        try {
            sdkInstance.logger.log { "$tag enableSdk(): isAsyncOperation: $isAsyncOperation" }
            // Already enabled means no status write and no `onSdkEnabled()` call.
            if (SdkComponentRegistry.getInteractor(context, sdkInstance).getSdkStatus().isEnabled) {
                sdkInstance.logger.log { "$tag enableSdk(): SDK Already Enabled" }
                return
            }

            // `onSdkEnabled()` runs only after the new status is applied, whether that happens now
            // or on the queued path.
            applyFeatureStatus(context, SdkStatus(true), isAsyncOperation) {
                SdkComponentRegistry.getStorageController(context, sdkInstance).onSdkEnabled()
            }
        } catch (all: Throwable) {
            sdkInstance.logger.log(1, all) { "$tag enableSdk() : " }
        }
    }

    fun updateInstanceConfig(context: Context) {
        sdkInstance.logger.log { "$tag updateInstanceConfig() : " }

        CarEmergencyWarning.onInstanceConfigUpdated(context, sdkInstance)

        // Rebuilds the tracking config, keeping the opt-out and storage parts and passing `false`
        // as the middle argument.
        sdkInstance.initConfig.dataTrackingConfig =
            DataTrackingConfig(
                sdkInstance.initConfig.dataTrackingConfig.optOutConfig,
                false,
                sdkInstance.initConfig.dataTrackingConfig.storageConfig
            )

        disableTracking(context)
    }

    fun disableSdk(context: Context, isAsyncOperation: Boolean) {
        try {
            sdkInstance.logger.log { "$tag disableSdk(): isAsyncOperation: $isAsyncOperation" }
            if (!SdkComponentRegistry.getInteractor(context, sdkInstance).getSdkStatus().isEnabled) {
                sdkInstance.logger.log { "$tag disableSdk(): SDK Already Disabled" }
                return
            }
            applyFeatureStatus(context, SdkStatus(false), isAsyncOperation)
            // Always queued, so it can run before a queued status change. `OTHER` is not `GDPR`,
            // so storage data is cleared as well.
            updateComplianceType(context, ComplianceType.OTHER)
        } catch (all: Throwable) {
            sdkInstance.logger.log(1, all) { "$tag disableSdk() : " }
        }
    }

    /**
     * Both branches call the synchronous path, so the status is applied on the calling thread.
     */
    fun updateSdkState(context: Context, sdkState: SdkState) {
        sdkInstance.logger.log { "$tag updateSdkState(): $sdkState" }
        when (sdkState) {
            SdkState.ENABLED -> enableSdk(context, false)
            SdkState.DISABLED -> disableSdk(context, false)
        }
    }

    fun updateComplianceType(context: Context, complianceType: ComplianceType) {
        sdkInstance.repository.execute { applyComplianceType(context, complianceType) }
    }

    private fun applyComplianceType(context: Context, complianceType: ComplianceType) {
        try {
            sdkInstance.logger.log { "$tag clearData() : " }

            SdkComponentRegistry.getInteractor(context, sdkInstance).clearTrackedData(complianceType)

            // With `GDPR` only the interactor's tracked data is cleared; any other type also
            // clears the storage controller's data.
            if (complianceType != ComplianceType.GDPR)
                  SdkComponentRegistry.getStorageController(context, sdkInstance).clearData()
            // The warning hook runs for every compliance type once clearing succeeds.
            CarEmergencyWarning.onDataCleared(context, sdkInstance)
        } catch (all: Throwable) {
            sdkInstance.logger.log(1, all) { "$tag clearData() : " }
        }
    }

    fun disableTracking(context: Context) {
        sdkInstance.repository.execute { disableTrackingIfEnabled(context) }
    }

    private fun disableTrackingIfEnabled(context: Context) {
        // Tracking is turned off only when the checker reports both storage and API enabled;
        // otherwise nothing changes.
        if (!FeatureStatusChecker.isStorageAndApiEnabled(context, sdkInstance)) return
        SdkComponentRegistry.getInteractor(context, sdkInstance).updateTrackingState(false)
    }
}
