package com.pelratra.android.common

import android.app.Activity
import com.pelratra.android.common.view.BaseActivity

/**
 * Whether the app may send push notifications, and how to ask the user for it.
 */
interface NotificationsPermissionsDelegate {

    /**
     * [USER]: the user agreed, in the app, to get notifications. [OS]: notifications are allowed in
     * the system settings. [FULL]: both.
     */
    enum class PermissionLevel {
        USER,
        OS,
        FULL,
    }

    fun hasPermission(level: PermissionLevel): Boolean

    /** Whether the user should be told why the permission is needed before it is asked again. */
    fun shouldExplainNotificationsPermission(activity: Activity): Boolean

    /**
     * Asks for the permission at [level]. [obj] is the Activity or Fragment asking. One of the
     * callbacks runs with the outcome: granted, denied, or sent to the system settings.
     */
    fun requestPermission(
        obj: Any,
        level: PermissionLevel,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {},
        onRedirectedToSettings: () -> Unit = {},
    )

    /**
     * Hands on the result of a system permission request made through [requestPermission]. Does
     * nothing unless the delegate makes such requests.
     */
    fun onRequestPermissionsResult(
        activity: BaseActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
    }

    /**
     * To be called when the asking screen resumes. Returns true when it settled a pending request
     * (the caller then need not refresh on its own).
     */
    fun onResume(): Boolean
}
