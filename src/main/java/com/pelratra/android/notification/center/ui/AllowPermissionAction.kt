package com.pelratra.android.notification.center.ui

/**
 * What the push-permission row does when it is closed: the view model hides it and remembers that
 * the user dismissed it.
 */
class AllowPermissionAction(private val viewModel: AccountNotificationsViewModel) {

    fun close() = viewModel.closeNotificationPermissionClicked()
}
