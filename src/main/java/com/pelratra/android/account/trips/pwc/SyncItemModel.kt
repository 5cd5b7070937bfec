/*
 * Describes one row of the synced-email list: the email, icon and link flags for binding, plus an
 * unlink action supplied by the caller.
 */
package com.pelratra.android.account.trips.pwc

import android.view.View
import androidx.annotation.DrawableRes
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

data class SyncItemModel(
    val email: CharSequence? = null,
    @DrawableRes val syncIconResId: Int,
    val isUnlinkEnabled: Boolean,
    val isExpired: Boolean,
    private val unlinkAction: (View) -> Unit = {}
) : AdapterItem {

    // The click is forwarded to unlinkAction. With the default empty lambda, it does nothing.
    fun onUnlinkClicked(view: View) {
        unlinkAction(view)
    }

    // 27 is the data binding variable id for this item
    override val bindingGenerator: AdapterItem.BindingGenerator get() = AdapterItem.BindingGenerator(
        AppResources.LayoutIds.account_trips_settings_pwc_sync_item,
        27
    )

    override fun toString(): String =
        "AccountTripsSettingsPwCSyncItemModel(email=" + email + ", syncIconResId=" + syncIconResId +
                ", isUnlinkEnabled=" + isUnlinkEnabled + ", isExpired=" + isExpired + ", unlinkAction=" + unlinkAction +
                ")"
}
