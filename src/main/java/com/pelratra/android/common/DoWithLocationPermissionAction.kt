package com.pelratra.android.common

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger

/**
 * Performs the action after one got the location permission.
 *
 * @param action a logic that is to be done with right permission
 * @param explanationMessage an explanation message to be shown
 */
data class DoWithLocationPermissionAction(
    private val action: () -> Unit,
    private val explanationMessage: String
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Returns silently when no permission delegate is found for this activity/fragment pair.
        val permissionsDelegate = findPermissionOrNull(Pair(activity, fragment)) ?: return
        // A non-null fragment takes precedence; the activity is used only when it is a
        // BaseActivity, otherwise only an error is logged.
        when {
            fragment != null -> permissionsDelegate.doWithLocationPermission(fragment, action, explanationMessage)
            activity is BaseActivity -> permissionsDelegate.doWithLocationPermission(activity, action, explanationMessage)
            else -> Logger.error(null, "No BaseActivity implemented")
        }
    }
}
