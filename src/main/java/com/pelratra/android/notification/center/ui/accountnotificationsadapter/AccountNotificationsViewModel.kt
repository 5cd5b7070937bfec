package com.pelratra.android.notification.center.ui.accountnotificationsadapter

/**
 * The model of the push-permission row (account_notifications_permissions_item): its allow button
 * and its close icon.
 */
interface AccountNotificationsViewModel {

    fun allowNotificationsClicked()

    fun closeClicked()
}
