/*
 * Adapts a HotelTextBadge for the stays list by copying its text and dark icon resource once, at
 * construction, and exposing them through StaysBadgeInfo.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.results.list.hotel.badge.HotelTextBadge
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysBadgeInfo

class HotelBadgeViewModel(badge: HotelTextBadge) : StaysBadgeInfo, AdapterItem {

    override val badgeText: CharSequence = badge.text

    /**
     * Only the dark variant of the badge icon is read, so later changes to the badge are not
     * reflected here.
     */
    override val badgeIconResId: Int = badge.darkIconResId

    /**
     * A new generator pairing the trustyou badge layout with 27 is built on each read.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou, 27)
}
