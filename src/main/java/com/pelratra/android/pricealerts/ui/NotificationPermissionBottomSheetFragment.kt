/*
 * Shows a Compose bottom sheet that asks for notification permission, and reports whether the
 * permission is held when the sheet closes. The view model is built from the Parcelable stored
 * under PARAMS and exposes a state that selects one of two sheet layouts. In both layouts the
 * negative action just dismisses the sheet, and the positive action asks the delegate for
 * USER-level permission, tracks opt-in or opt-out, then dismisses. Every dismissal posts a Boolean
 * fragment result under REQUEST_KEY, and the sheet also closes itself on resume once permission is
 * held.
 */
package com.pelratra.android.pricealerts.ui

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.BaseBottomSheetDialogFragment
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker

class NotificationPermissionBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key for the Parcelable that is handed to the view model as its only parameter.
         */
        const val PARAMS = "NotificationPermissionBottomSheetFragment.PARAMS"
        /**
         * Callers listen on this key; the result Bundle carries a Boolean under RESULT_KEY.
         */
        const val REQUEST_KEY = "NotificationPermissionBottomSheetFragment.REQUEST_KEY"
        const val RESULT_KEY = "NotificationPermissionBottomSheetFragment.RESULT_KEY"
    }

    private val notificationsPermissionsDelegate by inject<NotificationsPermissionsDelegate>()

    private val lannenexPushNotificationPermissionTracker by inject<PushPermissionTracker>()

    /**
     * requireArguments throws if the fragment was created without arguments, and a missing PARAMS
     * entry yields a null parameter.
     */
    private val viewModel: NotificationPermissionViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and later use the typed overload; older releases fall back to the
                // deprecated untyped one.
                arguments.getParcelable(PARAMS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(PARAMS)
            }
        )
    }

    /**
     * Tracking uses the ALERTS_RP context before the caller's callback runs; a redirect to
     * settings does nothing here, so the sheet stays open and the onResume check closes it if
     * permission was granted there.
     */
    private fun requestNotificationPermission(
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit
    ) {
        notificationsPermissionsDelegate.requestPermission(
            this@NotificationPermissionBottomSheetFragment,
            PermissionLevel.USER,
            onGranted = {
                lannenexPushNotificationPermissionTracker.trackOptInEvent(PushPermissionContext.ALERTS_RP)
                onPositiveAction()
            },
            onDenied = {
                lannenexPushNotificationPermissionTracker.trackOptOutEvent(PushPermissionContext.ALERTS_RP)
                onNegativeAction()
            },
            onRedirectedToSettings = { }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return createComposeView {
            // The state is collected with lifecycle awareness, so the content recomposes whenever
            // the view model emits a new state.
            when (val state = viewModel.uiState.collectAsStateWithLifecycle().value) {
                is PermissionState.AppPermissionState -> AppPermissionBottomSheetView(
                    uiState = state,
                    onEvent = { navigationEvent ->
                        when (navigationEvent) {
                            NotificationPermissionAction2.NegativeAction -> dismissAllowingStateLoss()
                            NotificationPermissionAction2.PositiveAction -> {
                                // Both outcomes dismiss, so the caller learns the outcome only
                                // from the Boolean posted in onDismiss.
                                requestNotificationPermission(
                                    onPositiveAction = ::dismissAllowingStateLoss,
                                    onNegativeAction = ::dismissAllowingStateLoss
                                )
                            }
                        }
                    }
                )

                is PermissionState.SystemSettingPermissionState -> SystemPermissionBottomSheetView(
                    uiState = state,
                    onEvent = { navigationEvent ->
                        when (navigationEvent) {
                            NotificationPermissionAction2.NegativeAction -> dismissAllowingStateLoss()
                            NotificationPermissionAction2.PositiveAction -> {
                                requestNotificationPermission(
                                    onPositiveAction = ::dismissAllowingStateLoss,
                                    onNegativeAction = ::dismissAllowingStateLoss
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The permission is read at dismissal time rather than cached, and the result is set
        // before super, so every close path reports the current state.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to notificationsPermissionsDelegate.hasUserPermission()))
        super.onDismiss(dialog)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (requireActivity() as? BaseActivity)?.let {
            notificationsPermissionsDelegate.onRequestPermissionsResult(it, requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        notificationsPermissionsDelegate.onResume()
        // Dismissing here runs onDismiss, which posts true to the caller.
        if (notificationsPermissionsDelegate.hasUserPermission()) {
            dismissAllowingStateLoss()
        }
    }
}
