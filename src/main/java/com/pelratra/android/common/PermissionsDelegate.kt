/*
 * Defines the permission operations that screens and NotificationsPermissionHandler call. There
 * are checks, requests, "do with" variants that pair a permission with an action and an
 * explanation message, and result handling. Request results come back through
 * onRequestPermissionsResult with a PermissionsRequestBundle that holds the grant and deny
 * actions. NotificationsPermissionHandler and OnPermissionRequestAction each call that method with
 * a BaseActivity.
 */
package com.pelratra.android.common

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.functions.VoidAction
import com.pelratra.android.common.view.BaseActivity

interface PermissionsDelegate {
    fun hasBluetoothPermission(context: Context): Boolean
    fun isBluetoothEnabled(context: Context): Boolean

    fun hasLocationPermission(context: Context): Boolean

    /**
     * @return true if we have the camera permission
     */
    fun hasCameraPermission(activity: BaseActivity): Boolean

    /**
     * Checks if we have storage permission
     */
    fun hasStoragePermission(context: Context): Boolean

    /**
     * Checks if we have notifications permission
     */
    fun hasNotificationsPermission(context: Context): Boolean

    fun doWithBluetoothPermission(fragment: Fragment, action: VoidAction, explanationMessage: String)
    fun doWithLocationPermission(activity: BaseActivity, action: VoidAction, explanationMessage: String)
    fun doWithLocationPermission(fragment: Fragment, action: VoidAction, explanationMessage: String)

    /**
     * Takes Any so that one method serves both an Activity and a Fragment caller.
     */
    fun requestCameraPermission(activityOrFragment: Any)
    fun requestLocationPermission(activity: BaseActivity)
    fun requestStoragePermission(activity: BaseActivity)
    /**
     * NotificationsPermissionHandler passes the original Activity or Fragment here, not the
     * resolved activity.
     */
    fun requestNotificationsPermission(obj: Any)

    /**
     * NotificationsPermissionHandler calls this only when it had pending callbacks.
     */
    fun onResume()
    /**
     * When this returns true, NotificationsPermissionHandler sends the user to settings instead of
     * requesting.
     */
    fun shouldExplainNotificationsPermission(activity: Activity): Boolean

    /**
     * The bundle's actions may be null when no request was pending.
     */
    fun onRequestPermissionsResult(activity: BaseActivity, bundle: PermissionsRequestBundle)
}
