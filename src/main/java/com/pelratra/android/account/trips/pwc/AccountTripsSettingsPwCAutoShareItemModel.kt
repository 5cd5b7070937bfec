package com.pelratra.android.account.trips.pwc

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import java.util.Locale

/** Provides data to display an item of the auto share section of the PwC settings. */
data class AccountTripsSettingsPwCAutoShareItemModel(

    val email: CharSequence = "",

    val isEditor: Boolean = false,

    val isRemoveEnabled: Boolean = false,

    private val clickAction: (View) -> Unit = {},

    private val removeAction: (View) -> Unit = {},

) : AdapterItem {

    // Equality includes the click and remove lambdas, so two items with the same email are equal
    // only when they also share the same lambda instances.
    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(
            R.layout.account_trips_settings_pwc_auto_share_item,
            27
        )
    }

    /** The upper-cased first letter of [email], or an empty string if the email is empty. */
    val emailInitial: CharSequence =
        email.firstOrNull()?.toString().orEmpty().uppercase(Locale.ROOT)

    // Forwards to clickAction; with the default no-op lambda a click does nothing.
    fun onClick(view: View) {
        clickAction(view)
    }

    fun onRemoveClick(view: View) {
        removeAction(view)
    }
}
