/*
 * Inflates one notification row into its parent without attaching it, and binds each notification
 * by wrapping it in a new AccountNotificationItemModel, which the layout reads.
 */
package com.pelratra.android.notification.center.ui.accountnotificationsadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.notification.center.databinding.AccountNotificationsItemBinding
import com.pelratra.android.notification.center.network.response.AccountNotification

/**
 * One notification of the centre, bound through account_notifications_item.
 */
class AccountNotificationViewHolder private constructor(
    private val binding: AccountNotificationsItemBinding,
) : ItemViewHolder<AccountNotification>(binding.root) {

    constructor(parent: ViewGroup) : this(AccountNotificationsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bind(data: AccountNotification) {
        // A new model is built on every bind, so the relative time is worked out again whenever a
        // recycled row is bound.
        binding.model = AccountNotificationItemModel(context, data)
        binding.executePendingBindings()
    }
}
