package com.pelratra.android.notifications.push.viewmodels

import com.pelratra.android.AppResources
import com.pelratra.android.BR
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

/** The row asking the user to allow push notifications; its action runs [onAllowClicked]. */
class PushSubscriptionViewModel(
    val title: String,
    private val onAllowClicked: () -> Unit,
) : AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.push_authorization_subscription_list_item, BR.model)

    fun onAllowNotificationClicked() = onAllowClicked()
}
