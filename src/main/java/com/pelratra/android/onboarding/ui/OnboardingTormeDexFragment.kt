/*
 * Shows the notification-permission prompt as a dialog over the onboarding activity. The positive
 * button hands the request to NotificationsPermissionsDelegate with granted and denied callbacks,
 * and the negative button counts as a denial. Each outcome records opt-in or opt-out, fires
 * nextScreenCommand on the activity-scoped shared view model and dismisses the dialog. Permission
 * results and resume are forwarded to the delegate, and onDismiss records an opt-out if no outcome
 * was tracked yet.
 */
package com.pelratra.android.onboarding.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.onboarding.OnboardingResources
import onboarding.ui.OnboardingTormeDexBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker

/**
 * Dialog asking the user to accept push notifications.
 */
class OnboardingTormeDexFragment : DialogFragment() {

    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate by inject()
    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker by inject()
    private val i18NUtils: I18NUtils by inject()
    /**
     * Set by either tracking helper before dismissal, so onDismiss adds no second opt-out once a
     * result is recorded.
     */
    private var permissionResultTracked = false

    // Use the Activity scope
    private val sharedViewModel: OnboardingSharedViewModel by activityViewModel()

    private fun trackOnDenied() {
        permissionResultTracked = true
        lannenexPushNotificationPermissionTracker.trackOptOutEvent(PushPermissionContext.ONBOARDING)
    }

    private fun trackOnGranted() {
        permissionResultTracked = true
        lannenexPushNotificationPermissionTracker.trackOptInEvent(PushPermissionContext.ONBOARDING)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = OnboardingTormeDexBinding.inflate(layoutInflater, null, false).apply {
            // Formats the title with the brand name, then bolds that same brand-name substring
            // within it.
            title.text = i18NUtils.getString(OnboardingResources.string.ONBOARDING_NOTIFICATION_PERMISSION_DIALOG_TITLE, getString(OnboardingResources.string.BRAND_NAME))
                    .makeSubstringBold(getString(OnboardingResources.string.BRAND_NAME))
        }
        // Tracking runs first so that permissionResultTracked is set before the dismissal reaches
        // onDismiss. dismissAllowingStateLoss commits the removal even if fragment state was
        // already saved.
        val onGranted: () -> Unit = {
            trackOnGranted()
            sharedViewModel.nextScreenCommand.call()
            dismissAllowingStateLoss()
        }
        // Shared by the delegate and the negative button, so declining here and denying the system
        // prompt are tracked alike.
        val onDenied: () -> Unit = {
            trackOnDenied()
            sharedViewModel.nextScreenCommand.call()
            dismissAllowingStateLoss()
        }
        binding.positiveCTA.setOnClickListener {
            // The last callback only dismisses; if the delegate invokes it, no result has been
            // tracked, so onDismiss records an opt-out.
            notificationsPermissionsDelegate.requestPermission(
                this,
                NotificationsPermissionsDelegate.PermissionLevel.USER,
                onGranted,
                onDenied,
                ::dismissAllowingStateLoss
            )
        }
        binding.negativeCTA.setOnClickListener { onDenied() }
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create().apply {
                // Skipped when window is null; otherwise it drops the title feature and sets the
                // decor background to the transparent resource.
                window?.apply {
                    requestFeature(Window.FEATURE_NO_TITLE)
                    decorView.background =
                        ContextCompat.getDrawable(requireContext(), OnboardingResources.color.transparent)
                }
            }
    }

    /**
     * Called when the dialog is dismissed - could be via back press or click outside of view.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (activity as? BaseActivity)?.onNoUserPromptsShown()
        // This runs for every dismissal; the opt-out is tracked only if onGranted or onDenied
        // has not already tracked a result.
        if (!permissionResultTracked) trackOnDenied()
        super.onDismiss(dialog)
    }

    @Suppress("Deprecation")
    @SuppressLint("WrongConstant")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        notificationsPermissionsDelegate.onRequestPermissionsResult(
            requireActivity() as BaseActivity,
            requestCode, permissions, grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        notificationsPermissionsDelegate.onResume()
    }

    companion object {
        private val TAG = OnboardingTormeDexFragment::class.java.name

        /**
         * Creates a new dialog on each call and adds it with the class name as tag.
         */
        fun show(fragmentManager: FragmentManager) {
            with(OnboardingTormeDexFragment()) {
                show(fragmentManager, TAG)
            }
        }
    }
}
