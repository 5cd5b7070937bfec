/*
 * A UI action that gives a stored PermissionsRequestBundle to the PermissionsDelegate of the
 * fragment or activity. Nothing is dispatched when no host is found, and only an error is logged
 * when the activity is not a BaseActivity.
 */
package com.pelratra.android.common

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger

data class OnPermissionRequestAction(private val bundle: PermissionsRequestBundle) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // The lookup logs its own error when neither side is a PermissionsHost.
        val permissionsDelegate = findPermissionOrNull(activity to fragment) ?: return

        if (activity is BaseActivity) {
            permissionsDelegate.onRequestPermissionsResult(activity, bundle)
        } else {
            Logger.error(message = "No BaseActivity implemented")
        }
    }
}
