/*
 * Connects the notifications permission flow to a PermissionsDelegate, which does the actual
 * checks and requests. requestPermission first turns the caller into an Activity. It then either
 * reports a grant at once, sends the user to settings, or stores the onGranted and onDenied
 * callbacks and asks the delegate to show the prompt. Those stored callbacks reach the delegate
 * only when onRequestPermissionsResult later packs them into a PermissionsRequestBundle, so a
 * request must come before its result. onResume drops any pending callbacks.
 */
package com.pelratra.android.common

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger

class NotificationsPermissionHandler(
    private val context: Context,
    private val permissionsDelegate: PermissionsDelegate
) : NotificationsPermissionsDelegate {

    var onGrantedCallback: (() -> Unit)? = null
    var onDeniedCallback: (() -> Unit)? = null

    /**
     * The level argument is ignored: the answer comes only from the delegate's notifications check
     * against the constructor context.
     */
    override fun hasPermission(level: NotificationsPermissionsDelegate.PermissionLevel): Boolean {
        return permissionsDelegate.hasNotificationsPermission(context)
    }

    override fun shouldExplainNotificationsPermission(activity: Activity): Boolean {
        return permissionsDelegate.shouldExplainNotificationsPermission(activity)
    }

    override fun requestPermission(
        obj: Any,
        level: NotificationsPermissionsDelegate.PermissionLevel,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onRedirectedToSettings: () -> Unit
    ) {
        // A Fragment resolves to its host through requireActivity, which throws if the fragment is
        // detached. Any other type logs a warning and returns without calling any of the three
        // callbacks.
        val activity = when (obj) {
            is Activity -> obj
            is Fragment -> obj.requireActivity()
            else -> {
                Logger.warn(NotificationsPermissionHandler::class.java.simpleName, "Object is neither Activity nor Fragment")
                null
            }
        } ?: return

        when {
            // Early return if permission was already granted
            permissionsDelegate.hasNotificationsPermission(activity) -> {
                onGranted()
                return
            }
            // In this branch no system prompt is shown and neither onGranted nor onDenied runs;
            // only onRedirectedToSettings is called.
            permissionsDelegate.shouldExplainNotificationsPermission(activity) -> {
                navigateToSettings(activity)
                onRedirectedToSettings()
            }
            // Request the permission
            else -> {
                // A second request made before the first result arrives overwrites these
                // callbacks.
                onGrantedCallback = onGranted
                onDeniedCallback = onDenied
                permissionsDelegate.requestNotificationsPermission(obj)
            }
        }
    }

    override fun onRequestPermissionsResult(
        activity: BaseActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both callbacks are null here unless a request is pending. The spread copies the
        // out-projected permissions into a new Array<String>.
        permissionsDelegate.onRequestPermissionsResult(
            activity,
            PermissionsRequestBundle(
                permissionGrantedAction = onGrantedCallback,
                permissionDeniedAction = onDeniedCallback,
                requestCode = requestCode,
                permissions = arrayOf(*permissions),
                grantResults = grantResults,
            )
        )
    }

    /**
     * Returns true only when callbacks were pending. Clearing them means a result that arrives
     * afterwards carries null actions.
     */
    override fun onResume(): Boolean {
        if (onGrantedCallback != null || onDeniedCallback != null) {
            onGrantedCallback = null
            onDeniedCallback = null
            permissionsDelegate.onResume()
            return true
        }
        return false
    }
}
