package com.pelratra.android.account.trips.pwc

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class SharedWithMeItemModel(
    val email: CharSequence = ""
) : AdapterItem {
    /**
     * A new generator is built on each read, always pairing this layout with binding id 27.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.account_trips_settings_pwc_shared_with_you_item, 27)

    // First character of the email, upper-cased; empty when the email is empty
    val emailInitial = email.firstOrNull()?.toString().orEmpty().uppercase()

    override fun toString(): String = "AccountTripsSettingsPwCSharedWithMeItemModel(email=$email)"
}
