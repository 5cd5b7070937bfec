/*
 * Finds the PermissionsDelegate for a UI pair by checking the fragment first and then the
 * activity, and logs an error when neither is a PermissionsHost.
 */
package com.pelratra.android.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.util.Logger

internal fun findPermissionOrNull(holder: Pair<FragmentActivity, Fragment?>): PermissionsDelegate? {
    val permissionHost = (holder.second as? PermissionsHost) ?: (holder.first as? PermissionsHost)

    if (permissionHost == null) {
        Logger.error(message = "No PermissionCapable implemented")
    }

    return permissionHost?.permissionsDelegate
}
