/*
 * Describes a provider rate row as separate observable parts. Most members are LiveData, so a
 * lifecycle-aware binding updates badges, name, logo, price, freebies, room name and booking
 * button each on its own as values change. Being a DealItem, each row also carries its provider
 * and tracking index. Clicks arrive through a ready View.OnClickListener or through the
 * no-argument on… and show… callbacks.
 */
package com.pelratra.android.search.hotels.model.deals

import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.businesstrip.TripPolicyViewModel
import com.pelratra.android.search.hotels.model.deals.models.BadgeState
import com.pelratra.android.search.hotels.model.deals.models.BookingButton
import com.pelratra.android.search.hotels.model.deals.models.CashbackPoints
import com.pelratra.android.search.hotels.model.deals.models.DealLogoModel
import com.pelratra.android.search.hotels.model.deals.models.DealNameModel
import com.pelratra.android.search.hotels.model.deals.models.DealPriceModel
import com.pelratra.android.search.hotels.model.deals.models.HotelFreebies
import com.pelratra.android.search.hotels.model.deals.models.PriceDetails
import com.pelratra.android.search.hotels.model.deals.models.RoomName

/**
 * What a provider rate row of the stay details shows (the provider list item layout binds it)
 * and the clicks it handles.
 */
interface HotelDealModel : DealItem {
    /**
     * Each of the four badges has its own LiveData<BadgeState>, so one can change without
     * re-emitting the others.
     */
    val privateBadge: LiveData<BadgeState>
    val mobileBadge: LiveData<BadgeState>
    val hackerStayBadge: LiveData<BadgeState>
    val memberRateBadge: LiveData<BadgeState>
    val name: LiveData<DealNameModel>
    val logo: LiveData<DealLogoModel>
    val isPriceDisclaimer1Visible: LiveData<Boolean>
    val isPriceDisclaimer2Visible: LiveData<Boolean>
    val freebiesLabel: LiveData<CharSequence>
    val price: LiveData<DealPriceModel>
    val priceDetails: LiveData<PriceDetails>
    val cashbackPoints: LiveData<CashbackPoints>
    val isBookNowVisible: LiveData<Boolean>
    val bookingButton: LiveData<BookingButton>
    val bookingButtonClickListener: View.OnClickListener
    val freebies: LiveData<HotelFreebies>
    val roomName: LiveData<RoomName>
    val bobScore: LiveData<Boolean>
    /**
     * These three are plain values, not LiveData, so a binding reads them when it binds and does
     * not update on its own if they change.
     */
    val includesTaxesAndFees: Boolean
    val discountCouponViewModel: CashBackPriceItem?
    val isDiscountCouponVisible: Boolean
    val requestTripApprovalVisible: LiveData<Boolean>
    /**
     * The value may be null, so observers must handle a missing view model apart from the
     * visibility flag above.
     */
    val requestTripApprovalViewModel: LiveData<TripPolicyViewModel?>

    fun onBookingButtonClicked()
    fun onPriceDisclaimerClicked()
    fun onTripApprovalRequested()
    fun onBOBClicked()
    fun showTravelPolicyInfo()
}
