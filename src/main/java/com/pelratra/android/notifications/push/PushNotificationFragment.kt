/*
 * Shows the push notification settings list, driven by a view model shared with the host activity.
 * Its observers mirror the items, loading, empty and no-internet states, and turn the
 * allow-notifications event into a tracked permission request. Permission results go to the
 * delegate, and onResume reloads the data unless the delegate handled the resume.
 */
package com.pelratra.android.notifications.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.pelratra.android.AppResources
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.BaseListFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.notifications.push.viewmodels.PushNotificationsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pushpermission.PushPermissionContext
import pushpermission.PushPermissionTracker

class PushNotificationFragment : BaseListFragment<AdapterItem>() {
    /**
     * Scoped to the activity, so this fragment and its host share one view model instance.
     */
    private val viewModel: PushNotificationsViewModel by activityViewModel()
    private val notificationsPermissionsDelegate by inject<NotificationsPermissionsDelegate>()
    private val lannenexPushNotificationPermissionTracker: PushPermissionTracker by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed and are not stacked twice when the view is recreated.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { onItemsReady(it) }
        viewModel.loadingLayoutSingleLiveEvent.observe(viewLifecycleOwner) { setLoading(it) }
        // A non-null value is a retry action and becomes the empty layout's button click; null
        // hides the empty layout.
        viewModel.emptyLayoutSingleLiveEvent.observe(viewLifecycleOwner) { emptyLayoutAction ->
            emptyLayoutAction?.let {
                showEmptyLayout(
                    titleId = AppResources.string.PREFERENCES_NOTIFICATIONS_PUSH_EMPTY_ERROR_TITLE,
                    buttonLabelId = AppResources.string.PREFERENCES_NOTIFICATIONS_PUSH_EMPTY_ERROR_BUTTON_LABEL,
                    clickAction = { emptyLayoutAction() }
                )
            } ?: run { hideEmptyLayout() }
        }
        viewModel.allowNotificationsClickSingleLiveEvent.observe(viewLifecycleOwner) {
            // The show event is tracked before the request. Opt-in or opt-out is tracked in the
            // callbacks, and a grant also reloads the data so the list reflects the new
            // permission.
            lannenexPushNotificationPermissionTracker.trackShowEvent(PushPermissionContext.NOTIFICATIONS)
            notificationsPermissionsDelegate.requestPermission(this, NotificationsPermissionsDelegate.PermissionLevel.USER,
                onGranted = {
                    viewModel.reloadData()
                    lannenexPushNotificationPermissionTracker.trackOptInEvent(PushPermissionContext.NOTIFICATIONS)
                }, onDenied = {
                    lannenexPushNotificationPermissionTracker.trackOptOutEvent(PushPermissionContext.NOTIFICATIONS)
                }
            )
        }
        // The dialog is shown on every emission; the emitted value is ignored.
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the background of the layout built by the base class with the white background
        // color.
        layout.setBackgroundColor(ContextCompat.getColor(requireContext(), AppResources.color.background_white))
        return layout
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the delegate along with the host activity; the cast throws if the
        // host is not a BaseActivity.
        notificationsPermissionsDelegate.onRequestPermissionsResult(requireActivity() as BaseActivity, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        val permissionsDelegateProcessedResume = notificationsPermissionsDelegate.onResume()
        if (!permissionsDelegateProcessedResume) {
            // Reload here unless the permissions delegate handled the resume itself
            viewModel.reloadData()
        }
    }
}
