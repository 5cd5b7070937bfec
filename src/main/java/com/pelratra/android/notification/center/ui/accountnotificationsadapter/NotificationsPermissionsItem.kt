package com.pelratra.android.notification.center.ui.accountnotificationsadapter

import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.notification.center.BindingVariableIds
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.ui.AllowPermissionAction

/**
 * The push-permission row shown above the notifications while the OS permission is missing:
 * allowing runs [onClick], closing hides the row for good through [allowPermissionAction].
 */
class NotificationsPermissionsItem(
    private val onClick: () -> Unit,
    private val allowPermissionAction: AllowPermissionAction,
) : AdapterItem, AccountNotificationsViewModel {

    override val bindingGenerator = AdapterItem.BindingGenerator(R.layout.account_notifications_permissions_item, BindingVariableIds.model)

    override fun allowNotificationsClicked() = onClick()

    override fun closeClicked() = allowPermissionAction.close()
}
