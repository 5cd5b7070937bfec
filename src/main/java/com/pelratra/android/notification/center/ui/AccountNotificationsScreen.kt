package com.pelratra.android.notification.center.ui

import com.pelratra.android.common.view.BaseDialogKey

/**
 * Dialog key for the account notifications screen, shown by AccountNotificationsFragment.
 */
object AccountNotificationsScreen : BaseDialogKey(AccountNotificationsFragment::class)
