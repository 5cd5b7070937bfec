/*
 * Routes runtime-permission checks, requests and results for location, Bluetooth, camera,
 * notifications and storage through PermissionUtils, and records each step on the tracker. Callers
 * use the doWith methods to run an action at once when the permission is already held. Otherwise
 * those methods show an explanation dialog or fire the system request. The platform result comes
 * back through onRequestPermissionsResult, which dispatches on the request code and only stores
 * the bundle's granted or denied callback in two shared fields. Those stored callbacks run later,
 * on the next onResume, which runs and clears each one.
 */
package com.pelratra.android.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.functions.VoidAction
import app.notifications.NotificationPermissionListener
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.PermissionExplanationDialogFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.PermissionUtils
import com.pelratra.android.errors.NoBluetoothPermissionDialog
import com.pelratra.android.errors.NoLocationPermissionDialog
import analytics.AnalyticsTracker

/**
 * The tracker receives a string tag for each permission kind. The notification listener, not the
 * tracker, is told about notification attempts and results.
 */
class PermissionGatewayImpl(private val tracker: AnalyticsTracker, private val notificationAuthorizationCallback: NotificationPermissionListener) :
    PermissionsDelegate {
    /**
     * Each field is a single slot, so a later result overwrites an action that onResume has not
     * run yet, and a null from the bundle clears it.
     */
    private var permissionDeniedAction: (() -> Unit)? = null
    private var permissionGrantedAction: (() -> Unit)? = null

    /**
     * On the activity path, the explanation dialog is queued with request code 1 and no target
     * fragment when the platform says a rationale is due; otherwise the fine-location request goes
     * out directly. The explanation event is tracked before queueing, and the request event is
     * tracked after requesting.
     */
    private fun explainOrRequestLocationPermission(activity: BaseActivity, message: String) {
        if (PermissionUtils.shouldExplainLocationPermission(activity)) {
            tracker.trackShowExplanationDialog("location")

            // Read before queueing, so the lambda captures this manager instead of reading it when
            // the pending action runs.
            val fragmentManager = activity.supportFragmentManager
            activity.addPendingAction {
                PermissionExplanationDialogFragment.show(
                    null,
                    fragmentManager,
                    R.string.PERMISSION_LOCATION_TITLE,
                    message,
                    1
                )
            }
        } else {
            PermissionUtils.requestFineLocationPermission(activity)
            tracker.trackPermissionRequested("location")
        }
    }

    /**
     * Runs action synchronously only when location is already granted. Otherwise nothing runs now,
     * and what happens after the user answers comes from the result bundle, not from action.
     */
    override fun doWithLocationPermission(activity: BaseActivity, action: VoidAction, explanationMessage: String) {
        if (hasLocationPermission(activity)) {
            action.call()
        } else {
            explainOrRequestLocationPermission(activity, explanationMessage)
        }
    }

    override fun doWithLocationPermission(fragment: Fragment, action: VoidAction, explanationMessage: String) {
        // A fragment with no context turns the whole call into a silent no-op.
        val context = fragment.context ?: return
        if (PermissionUtils.hasLocationPermission(context)) {
            action.call()
        } else {
            explainOrRequestLocationPermission(fragment, explanationMessage)
        }
    }

    /**
     * On the fragment path, the fragment itself is handed to the dialog and to the request. If the
     * host activity cannot be cast to BaseActivity, the exception is logged and nothing is shown
     * or requested.
     */
    private fun explainOrRequestLocationPermission(fragment: Fragment, message: String) {
        val baseActivity = try {
            ContextUtils.castContextTo(fragment.activity, BaseActivity::class.java)
        } catch (e: Exception) {
            Logger.crashlytics(e)
            null
        }
        if (baseActivity != null) {
            if (PermissionUtils.shouldExplainLocationPermission(baseActivity)) {
                tracker.trackShowExplanationDialog("location")
                // Uses the fragment's parent manager, whereas the activity path uses the
                // activity's support manager.
                val fragmentManager = fragment.parentFragmentManager
                baseActivity.addPendingAction {
                    PermissionExplanationDialogFragment.show(
                        fragment,
                        fragmentManager,
                        R.string.PERMISSION_LOCATION_TITLE,
                        message,
                        1
                    )
                }
            } else {
                PermissionUtils.requestFineLocationPermission(fragment)
                tracker.trackPermissionRequested("location")
            }
        }
    }

    /**
     * Same flow as location but with request code 2. It is skipped entirely when the fragment is
     * not added, and any exception from the cast, the check or the request is logged and
     * swallowed.
     */
    private fun explainOrRequestBluetoothPermission(fragment: Fragment, message: String) {
        try {
            if (fragment.isAdded) {
                val baseActivity = ContextUtils.castContextTo(fragment.activity, BaseActivity::class.java)
                if (PermissionUtils.shouldExplainBluetoothPermission(baseActivity)) {
                    tracker.trackShowExplanationDialog("bluetooth")

                    val fragmentManager = fragment.parentFragmentManager
                    // With a null cast result the dialog is never queued, although the explanation
                    // event has already been tracked.
                    baseActivity?.addPendingAction {
                        PermissionExplanationDialogFragment.show(
                            fragment,
                            fragmentManager,
                            R.string.PERMISSION_BLUETOOTH_TITLE,
                            message,
                            2
                        )
                    }

                } else {
                    PermissionUtils.requestBluetoothPermission(fragment)
                    tracker.trackPermissionRequested("bluetooth")
                }
            }
        } catch (e: Exception) {
            Logger.crashlytics(e)
        }
    }

    /**
     * There are three outcomes. Granted stores the granted callback. Denied while a rationale is
     * still allowed stores the bundle's denied callback. Otherwise the denial counts as permanent,
     * and the stored callback instead queues the no-Bluetooth dialog when onResume runs it.
     */
    private fun onRequestBluetoothPermissionResult(activity: BaseActivity, permissionsRequestBundle: PermissionsRequestBundle) {
        if (PermissionUtils.permissionsGranted(permissionsRequestBundle.permissions, permissionsRequestBundle.grantResults)) {
            tracker.trackPermissionApproved("bluetooth")
            permissionGrantedAction = permissionsRequestBundle.permissionGrantedAction
        } else if (PermissionUtils.shouldExplainBluetoothPermission(activity)) {
            tracker.trackPermissionDenied("bluetooth")
            permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
        } else {
            tracker.trackPermissionDeniedPermanently("bluetooth")
            tracker.trackBluetoothDisabledDialog("bluetooth")
            // Shows the plain dialog when there is no denied callback or the bundle opts out. For
            // example, a denied callback with shouldUseDeniedActionDialog true gives a dialog
            // whose button listener invokes that callback.
            permissionDeniedAction = if (permissionsRequestBundle.permissionDeniedAction == null || !permissionsRequestBundle.shouldUseDeniedActionDialog) {
                {
                    activity.addPendingAction { NoBluetoothPermissionDialog.showWith(activity.supportFragmentManager) }
                }
            } else {
                {
                    activity.addPendingAction {
                        NoBluetoothPermissionDialog.showWith(activity.supportFragmentManager) {
                                _: DialogInterface?, _: Int ->
                            permissionsRequestBundle.permissionDeniedAction?.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * There is no rationale check here, so every denial takes the permanent-denial tracking path
     * and stores the bundle's denied callback unchanged.
     */
    private fun onRequestCameraPermissionResult(permissionsRequestBundle: PermissionsRequestBundle) {
        if (PermissionUtils.permissionsGranted(permissionsRequestBundle.permissions, permissionsRequestBundle.grantResults)) {
            tracker.trackPermissionApproved("camera")
            permissionGrantedAction = permissionsRequestBundle.permissionGrantedAction
        } else {
            tracker.trackPermissionDeniedPermanently("camera")
            tracker.trackExternalStorageDisabledDialog("camera")
            permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
        }
    }

    /**
     * Mirrors the Bluetooth handling, with the dialog condition written the other way round. The
     * button-wired dialog is chosen only when a denied callback exists and
     * shouldUseDeniedActionDialog is true.
     */
    private fun onRequestLocationPermissionResult(activity: BaseActivity, permissionsRequestBundle: PermissionsRequestBundle) {
        when {
            PermissionUtils.permissionsGranted(permissionsRequestBundle.permissions, permissionsRequestBundle.grantResults) -> {
                tracker.trackPermissionApproved("location")
                permissionGrantedAction = permissionsRequestBundle.permissionGrantedAction
            }
            PermissionUtils.shouldExplainLocationPermission(activity) -> {
                tracker.trackPermissionDenied("location")
                permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
            }
            else -> {
                tracker.trackPermissionDeniedPermanently("location")
                tracker.trackLocationDisabledDialog("location")
                permissionDeniedAction = if (permissionsRequestBundle.permissionDeniedAction != null && permissionsRequestBundle.shouldUseDeniedActionDialog) {
                    {
                        activity.addPendingAction {
                            NoLocationPermissionDialog.showWith(activity.supportFragmentManager) { _, _ ->
                                permissionsRequestBundle.permissionDeniedAction?.invoke()
                            }
                        }
                    }
                } else {
                    {
                        activity.addPendingAction { NoLocationPermissionDialog.showWith(activity.supportFragmentManager) }
                    }
                }
            }
        }
    }

    /**
     * The listener hears the outcome immediately, while the bundle callbacks still wait for
     * onResume. No tracker events are recorded for notifications.
     */
    private fun onRequestNotificationPermissionResult(permissionsRequestBundle: PermissionsRequestBundle) {
        val permissionsGranted =
            PermissionUtils.permissionsGranted(permissionsRequestBundle.permissions, permissionsRequestBundle.grantResults)
        notificationAuthorizationCallback.tormeDexResult(permissionsGranted)

        if (permissionsGranted) {
            permissionGrantedAction = permissionsRequestBundle.permissionGrantedAction
        } else {
            permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
        }
    }

    /**
     * Even a permanent denial shows no dialog here; only the tracked events differ from the
     * soft-denial branch.
     */
    private fun onRequestStoragePermissionResult(activity: BaseActivity, permissionsRequestBundle: PermissionsRequestBundle) {
        if (PermissionUtils.permissionsGranted(permissionsRequestBundle.permissions, permissionsRequestBundle.grantResults)) {
            tracker.trackPermissionApproved("storage")
            permissionGrantedAction = permissionsRequestBundle.permissionGrantedAction
        } else if (PermissionUtils.shouldExplainStoragePermission(activity)) {
            tracker.trackPermissionDenied("storage")
            permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
        } else {
            tracker.trackPermissionDeniedPermanently("storage")
            tracker.trackExternalStorageDisabledDialog("storage")
            permissionDeniedAction = permissionsRequestBundle.permissionDeniedAction
        }
    }

    override fun doWithBluetoothPermission(fragment: Fragment, action: VoidAction, explanationMessage: String) {
        val context = fragment.context ?: return
        if (PermissionUtils.hasBluetoothPermission(context)) {
            action.call()
        } else {
            explainOrRequestBluetoothPermission(fragment, explanationMessage)
        }
    }

    override fun hasBluetoothPermission(context: Context): Boolean {
        return PermissionUtils.hasBluetoothPermission(context)
    }

    override fun hasCameraPermission(activity: BaseActivity): Boolean {
        return PermissionUtils.hasCameraPermission(activity)
    }

    override fun hasLocationPermission(context: Context): Boolean {
        return PermissionUtils.hasLocationPermission(context)
    }

    override fun hasNotificationsPermission(context: Context): Boolean {
        return PermissionUtils.hasNotificationsPermission(context)
    }

    override fun hasStoragePermission(context: Context): Boolean {
        return PermissionUtils.hasStoragePermission(context)
    }

    override fun isBluetoothEnabled(context: Context): Boolean {
        return PermissionUtils.isBluetoothOn(context)
    }

    /**
     * Codes outside 1 to 5 match no branch and leave both stored callbacks as they were.
     */
    override fun onRequestPermissionsResult(activity: BaseActivity, bundle: PermissionsRequestBundle) {
        // Request codes: 1 location, 2 bluetooth, 3 camera, 4 notifications, 5 storage
        when (bundle.requestCode) {
            1 -> onRequestLocationPermissionResult(activity, bundle)
            2 -> onRequestBluetoothPermissionResult(activity, bundle)
            3 -> onRequestCameraPermissionResult(bundle)
            4 -> onRequestNotificationPermissionResult(bundle)
            5 -> onRequestStoragePermissionResult(activity, bundle)
        }
    }

    /**
     * The granted callback runs before the denied one, and each field is cleared only after its
     * callback returns. Both can be set here when results with different outcomes arrived before
     * this call.
     */
    override fun onResume() {
        permissionGrantedAction?.apply {
            this()
            permissionGrantedAction = null
        }
        permissionDeniedAction?.apply {
            this()
            permissionDeniedAction = null
        }
    }

    /**
     * The target is passed through untyped to PermissionUtils, and tracking happens after the
     * request call.
     */
    override fun requestCameraPermission(o: Any) {
        PermissionUtils.requestCameraPermission(o)
        tracker.trackPermissionRequested("camera")
    }

    override fun requestLocationPermission(activity: BaseActivity) {
        PermissionUtils.requestFineLocationPermission(activity)
        tracker.trackPermissionRequested("location")
    }

    /**
     * Unlike the other requests, this one calls tormeDexAttempt on the listener before requesting
     * and records nothing on the tracker.
     */
    override fun requestNotificationsPermission(obj: Any) {
        notificationAuthorizationCallback.tormeDexAttempt()
        PermissionUtils.requestNotificationsPermission(obj)
    }

    override fun requestStoragePermission(activity: BaseActivity) {
        PermissionUtils.requestStoragePermission(activity)
        tracker.trackPermissionRequested("storage")
    }

    override fun shouldExplainNotificationsPermission(activity: Activity): Boolean {
        return PermissionUtils.shouldExplainNotificationsPermission(activity)
    }
}
