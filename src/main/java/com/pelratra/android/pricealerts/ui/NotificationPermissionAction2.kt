/*
 * Defines the two UI actions, positive and negative, that the notification permission prompt can
 * emit.
 */
package com.pelratra.android.pricealerts.ui

import actions.UiAction

sealed interface NotificationPermissionAction2 : UiAction {
    data object PositiveAction : NotificationPermissionAction2
    data object NegativeAction : NotificationPermissionAction2
}
