/*
 * Carries out the UI side of each UpdateState that the view model emits, using the given Activity
 * to launch the Play update flow. RequestUpdate starts that flow, RequestInstall shows the restart
 * snackbar, a failed update is only logged, and the remaining states need no action.
 */
package com.pelratra.android.frontdoor

import android.app.Activity
import com.pelratra.android.core.util.Logger

fun InAppUpdateViewModel.handleInAppUpdate(state: UpdateState, activity: Activity) {
    when (state) {
        is UpdateState.RequestUpdate -> {
            // startUpdateFlowForResult can throw. A failure is logged and then reported as a
            // declined dialog, which moves the state to UserCancelled.
            val dialogShown = runCatching {
                appUpdateManager.startUpdateFlowForResult(
                    state.updateInfo,
                    appUpdateType(),
                    activity,
                    InAppUpdateViewModel.IN_APP_UPDATE_REQUEST_CODE
                )
            }.onFailure {
                Logger.warn("InAppUpdate", "Couldn't show update dialog.", it)
                updateDialogResponded(false)
            }.getOrNull()
            // dialogShown is null after a failure and false when no flow was started, so only an
            // actual start moves RequestUpdate on to UpdateRequested.
            if (dialogShown == true) {
                updateDialogShown()
            }
        }
        UpdateState.RequestInstall -> {
            popUpForUpdateComplete()
        }
        UpdateState.UpdateFailed -> {
            Logger.warn("InAppUpdate", "Update failed.", null)
        }
        UpdateState.UpdatedSuccess,
        UpdateState.Installing,
        UpdateState.UserCancelled,
        UpdateState.NoUpdate,
        UpdateState.UpdateRequested,
        UpdateState.Downloading -> {
            // Nothing to do for these states.
        }
    }
}
