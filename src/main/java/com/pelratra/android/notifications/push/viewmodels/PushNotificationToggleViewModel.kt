package com.pelratra.android.notifications.push.viewmodels

import android.widget.CompoundButton
import com.pelratra.android.AppResources
import com.pelratra.android.BR
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.notifications.push.AmenitiesSectionData

/**
 * A row of the push settings screen: a title, a description and a switch that starts as [status]
 * and hands each change the user makes to [onCheckedChanged].
 */
class PushNotificationToggleViewModel<T>(
    val key: AmenitiesSectionData,
    val label: String,
    val description: String,
    val status: Boolean?,
    val item: T,
    private val onCheckedChanged: (Boolean) -> Unit,
) : AdapterItem {

    val enabled: Boolean = true

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.notifications_push_list_item, BR.viewModel)

    fun onSwitchStateChanged(button: CompoundButton, isChecked: Boolean) {
        // Only a change from the shown state is passed on, not the binding setting that state.
        if (isChecked != (status == true)) {
            onCheckedChanged(isChecked)
        }
    }
}
