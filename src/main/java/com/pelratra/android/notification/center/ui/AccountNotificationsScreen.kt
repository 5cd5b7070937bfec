/*
 * Declares a singleton dialog navigation key by passing the AccountNotificationsFragment class to
 * BaseDialogKey.
 */
package com.pelratra.android.notification.center.ui

import navigation.BaseDialogKey

object AccountNotificationsScreen : BaseDialogKey(AccountNotificationsFragment::class)
