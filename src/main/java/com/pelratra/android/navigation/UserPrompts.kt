/*
 * Decides whether user prompts apply on the current destination. When a logout notification is due
 * and the destination's "showSessionInvalidPrompt" argument defaults to true, it queues a pending
 * action on MainActivity. That action shows the session dialog, runs the logout callback and marks
 * the notification as performed.
 */
package com.pelratra.android.navigation

import androidx.navigation.NavController
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.errors.SessionInvalidDialog

// Destination ids on which user prompts are handled.
private val handleUserPromptsSet =
    hashSetOf(
        R.id.frontDoorFragment,
        R.id.profileFragment,
        R.id.tripSummariesContainerFragment
    )

fun NavController?.shouldHandleUserPrompts(): Boolean {
    val destinationId = this?.currentDestination?.id
    // A null controller or a missing current destination gives false.
    return destinationId != null && handleUserPromptsSet.contains(destinationId)
}

fun MainActivity.showSessionPromptIfNeeded(
    navController: NavController?,
    logoutNotificationRequired: Boolean,
    isAuthDisabled: Boolean,
    onLogoutCallback: () -> Unit,
    loginController: LoginController
) {
    val showSessionInvalidPrompt =
        navController?.currentDestination?.arguments?.get("showSessionInvalidPrompt")
            ?.defaultValue as? Boolean
    if (logoutNotificationRequired && showSessionInvalidPrompt == true) {
        addPendingAction {
            // With auth disabled the dialog is skipped, but the callback and the notification
            // update still run.
            if (!isAuthDisabled) {
                SessionInvalidDialog.showWith(supportFragmentManager)
            }
            onLogoutCallback.invoke()
            loginController.logoutNotificationPerformed()
        }
    }
}
