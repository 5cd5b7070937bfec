package com.pelratra.android.elvavo.results.details.hotel.deals

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.results.details.common.ProviderListListener
import com.pelratra.android.elvavo.results.details.common.TravelPolicyInfoFragment
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * What a click on a room deal row asks of the deals fragment.
 */
object DealActions {

    /**
     * A room deal row's booking click at its list position. Under locked-down approval a rate whose
     * policy requires approval asks for the trip's approval first; otherwise the rate is booked.
     */
    data class ProviderClickedAction(
        private val provider: HotelProvider,
        private val searchId: String?,
        private val hotelId: String?,
        private val requiresApproval: Boolean,
        private val isCartEnabled: Boolean,
        private val isLockedDownApproval: Boolean,
        private val position: Int,
    ) : Action {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (isLockedDownApproval && requiresApproval && fragment is TravelPolicyInfoFragment) {
                fragment.onTripApprovalRequested(provider.bookingId, provider.roomTypeCode, false)
            } else if (fragment is ProviderListListener) {
                fragment.onProviderListBookingClick(provider, position)
            }
        }
    }
}
