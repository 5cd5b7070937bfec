/*
 * Describes one cash-back badge row in an adapter list: its background, text and colour, icon
 * visibilities, provider logo URL, click listener and binding generator. The visibility members
 * hold Android View visibility constants.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.graphics.drawable.Drawable
import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.HotelProviderCashBack

interface CashBackBadge : AdapterItem {

    val backgroundRes: Drawable?
    val cashBack: HotelProviderCashBack?
    val badgeTextColor: Int
    val badgeIconVisibility: Int
    val rectangularBadgeIconVisibility: Int
    val badgeTextVisibility: Int
    val badgeText: CharSequence?
    val badgeEndIconResId: Int?

    val badgeEndIconVisibility: Int
    val badgeEndIconColor: Int
    val badgeSeparatorVisibility: Int
    val cashBackProviderLogoUrl: String?

    val onBadgeClicked: View.OnClickListener

    override val bindingGenerator: AdapterItem.BindingGenerator
}
