/*
 * Declares what a stay result's price block binds to: texts and colors for the primary, secondary,
 * strike-through and treatment prices, the sites and unit labels, and a visibility flag for each
 * of those parts. It also covers the locked-price model and the handler for taps on the price
 * area.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.search.hotels.model.PvLockedPriceModel

interface PriceDisplayModel {
    /**
     * This is the only mutable member, so an implementation's position can change after it is
     * created.
     */
    var itemPosition: Int

    val primaryPrice: CharSequence
    val secondaryPrice: CharSequence
    val sitesText: CharSequence
    val priceText: CharSequence
    val priceTreatmentText: CharSequence
    val priceTextColor: Int
    val strikeThroughPriceText: CharSequence
    val strikeThroughPriceTextColor: Int
    val priceTreatmentTextColor: Int
    val priceUnitText: CharSequence
    val includesTaxesAndFeesLabel: CharSequence

    val isTopStrikeThroughPriceVisible: Boolean
    val isSecondaryPriceVisible: Boolean
    val isDealPriceVisible: Boolean
    val isSitesVisible: Boolean
    val isStrikeThroughPriceVisible: Boolean
    val isStrikeLineVisible: Boolean
    val isPriceTextVisible: Boolean
    val isPriceTreatmentVisible: Boolean
    val isPriceTreatmentStrikeThroughVisible: Boolean
    val isPriceUnitTextVisible: Boolean
    val isTaxesAndFeesVisible: Boolean

    val pvLockedPriceModel: PvLockedPriceModel
    val isPVPriceVisible: Boolean

    fun onStayPriceAreaClicked(view: View)
}
