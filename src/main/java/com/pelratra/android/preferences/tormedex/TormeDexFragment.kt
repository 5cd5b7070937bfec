/*
 * Shows a non-cancelable dialog that asks the user to allow notifications, with its title,
 * subtitle and optional tracking context passed through fragment arguments. The dialog's buttons
 * are handled by the activity-scoped TormeDexViewModel, which this fragment fills with callbacks
 * on each dialog creation. On accept, the injected delegate requests the user-level permission and
 * logs opt-in or opt-out before dismissing. Permission results and resume events are forwarded to
 * the delegate, because the request is tied to this fragment.
 */
package com.pelratra.android.preferences.tormedex

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.NotificationsPermissionsDelegate.PermissionLevel
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.BaseTormeDexBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker

class TormeDexFragment: DialogFragment() {
    companion object {
        private const val TAG = "com.pelratra.android.preferences.tormedex.TormeDexFragment"
        private const val KEY_TITLE = "com.pelratra.android.preferences.tormedex.KEY_TITLE"
        private const val KEY_SUBTITLE = "com.pelratra.android.preferences.tormedex.KEY_SUBTITLE"
        private const val KEY_EVENT_CONTEXT = "com.pelratra.android.preferences.tormedex.KEY_EVENT_CONTEXT"

        /**
         * The only place that fills the arguments; onCreateDialog force-unwraps title and
         * subtitle, so creating the fragment any other way fails there.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            subtitle: String,
            eventContext: PushPermissionContext? = null
        ) {
            val fragment = TormeDexFragment()
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subtitle)
                // A null context is stored as null and read back as null.
                putSerializable(KEY_EVENT_CONTEXT, eventContext)
            }
            fragment.arguments = bundle
            fragment.show(fragmentManager, TAG)
        }
    }

    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker by inject()
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate by inject()

    // Shared with the host activity
    private val viewModel: TormeDexViewModel by activityViewModel()

    /**
     * Runs again whenever the dialog is recreated. Re-calling viewModel.init replaces callbacks
     * that still point at an older fragment instance.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = BaseTormeDexBinding.inflate(layoutInflater, null, false)
        // API 33 and higher use the typed getSerializable overload. Older versions use the untyped
        // call with a safe cast, which gives null if the value is missing or of another type.
        val eventContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(KEY_EVENT_CONTEXT, PushPermissionContext::class.java)
        } else {
            requireArguments().getSerializable(KEY_EVENT_CONTEXT) as? PushPermissionContext
        }

        viewModel.init(
            title = requireArguments().getString(KEY_TITLE)!!,
            subTitle = requireArguments().getString(KEY_SUBTITLE)!!,
            eventContext = eventContext,
            acceptCallback = {
                notificationsPermissionsDelegate
                    .requestPermission(
                        level = PermissionLevel.USER,
                        obj = this,
                        onGranted = {
                            lannenexPushNotificationPermissionTracker.trackOptInEvent(eventContext)
                            dismissAllowingStateLoss()
                        },
                        onDenied = {
                            lannenexPushNotificationPermissionTracker.trackOptOutEvent(eventContext)
                            dismissAllowingStateLoss()
                        },
                        onRedirectedToSettings = {
                            dismissAllowingStateLoss()
                        }
                    )
            },
            rejectCallback = {
                dismissAllowingStateLoss()
            }
        )
        binding.setModel(viewModel)
        // Using the fragment as lifecycle owner stops delivery after it is destroyed. The
        // single-use event keeps a stale dismiss from replaying on a later observer.
        viewModel.dismissDialog.observe(this) {
            dismissAllowingStateLoss()
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        notificationsPermissionsDelegate.onRequestPermissionsResult(
            activity = requireActivity() as BaseActivity,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        notificationsPermissionsDelegate.onResume()
    }
}
