/*
 * A hotel provider deal row that extends HotelDealViewModel and turns the user's clicks into
 * Action objects. Each click callback sets the value of the shared MutableLiveData passed in, so
 * whoever owns that LiveData gets the action. Each nested action's execute does work only when the
 * given fragment implements ProviderListListener or TravelPolicyInfoFragment. With any other
 * fragment, or null, it does nothing. The booking path also depends on the locked-down approval
 * helper, on whether tripApprovalDetails was passed, and on the provider's travel policy.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import action.Action
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.businesstrip.RequestTripViewModelFactory
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.databinding.HotelProviderBinding
import com.pelratra.android.search.hotels.HotelProviderDisplayPromoCodeHelper
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.deals.HotelDealViewModel
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.details.common.ProviderListListener
import com.pelratra.android.elvavo.results.details.common.TravelPolicyInfoFragment
import org.koin.core.component.KoinComponent

class HotelProviderItem constructor(
    context: Context,
    applicationSettings: ApplicationSettings,
    requestTripApprovalViewModelHelper: RequestTripViewModelFactory,
    provider: HotelProvider,
    private val tripApprovalDetails: TripApprovalDetails?,
    daysCount: Int,
    roomCount: Int,
    bookButton: Boolean,
    logoDisplayed: Boolean,
    memberRateName: String?,
    isSaved: Boolean,
    isCartEnabled: Boolean,
    brandName: CharSequence,
    isRestricted: Boolean,
    isCheapest: Boolean = false,
    private val action: MutableLiveData<Action>,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
    hotelProviderDisplayPromoCodeHelper: HotelProviderDisplayPromoCodeHelper
) : HotelDealViewModel(
    context,
    applicationSettings,
    requestTripApprovalViewModelHelper,
    provider,
    tripApprovalDetails,
    daysCount,
    roomCount,
    bookButton,
    logoDisplayed,
    memberRateName,
    isSaved,
    isCartEnabled,
    brandName,
    isRestricted,
    isCheapest,
    hotelProviderDisplayPromoCodeHelper
) {

    /**
     * Starts at -1 until something assigns it. Its value at click time is copied into
     * HotelBookAction, so a booking click before assignment sends -1.
     */
    override var lannenexIndexPosition: Int = -1

    override val bindingGenerator: AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider, 27)

    /**
     * When freebiesLabel holds null or "" at bind time, roomFreebies is hidden. A
     * non-HotelProviderBinding or null binding skips this step but still goes to the superclass,
     * whose result is returned.
     */
    override fun onBind(binding: ViewDataBinding?): Boolean {
        (binding as? HotelProviderBinding)?.roomFreebies?.visibility =
            if (freebiesLabel.value.isNullOrEmpty()) View.GONE else View.VISIBLE

        return super.onBind(binding)
    }

    /**
     * An approval request needs all three conditions: locked-down on, tripApprovalDetails null,
     * and requiresApproval exactly true. For example, locked-down on, no details and a null
     * travelPolicy gives requiresApproval null, so the booking action is posted.
     */
    override fun onBookingButtonClicked() {
        // Under locked-down approval, a provider requiring approval asks for trip approval before booking.
        action.value = if (lockedDownApprovalHelper.isLockedDownApproval() &&
            tripApprovalDetails == null && provider.travelPolicy?.requiresApproval == true
        ) {
            TripApprovalRequestAction(provider.bookingId, provider.roomTypeCode)
        } else {
            HotelBookAction(provider, lannenexIndexPosition)
        }
    }

    /**
     * Posts a BobClickAction built from the provider.
     */
    override fun onBOBClicked() {
        action.value = BobClickAction(provider)
    }

    /**
     * The disclaimer action reports a provider click, not a booking, to the listener fragment.
     */
    override fun onPriceDisclaimerClicked() {
        action.value = ProviderDisclaimerAction(provider)
    }

    /**
     * Unlike the booking button, this posts an approval request with no condition checks.
     */
    override fun onTripApprovalRequested() {
        action.value = TripApprovalRequestAction(provider.bookingId, provider.roomTypeCode)
    }

    /**
     * The locked-down state is read at click time and frozen into the action.
     */
    override fun showTravelPolicyInfo() {
        action.value = ShowTravelPolicyInfoAction(
            provider.travelPolicy,
            provider.companyRestriction,
            lockedDownApprovalHelper.isLockedDownApproval()
        )
    }

    /**
     * Sends the provider and the captured position to a ProviderListListener fragment's booking
     * handler.
     */
    data class HotelBookAction(
        private val provider: HotelProvider,
        private val respos: Int
    ) : Action {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (fragment is ProviderListListener) {
                fragment.onProviderListBookingClick(provider, respos)
            }
        }
    }

    data class ProviderDisclaimerAction(private val provider: HotelProvider) : Action {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (fragment is ProviderListListener) {
                fragment.onProviderListProviderClick(provider)
            }
        }
    }

    /**
     * roomTypeCode may be null and is passed as it is, and the trailing argument is always false.
     */
    data class TripApprovalRequestAction(
        private val bookingId: String,
        private val roomTypeCode: String?
    ) : Action, KoinComponent {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (fragment is TravelPolicyInfoFragment) {
                fragment.onTripApprovalRequested(bookingId, roomTypeCode, false)
            }
        }
    }

    /**
     * Passes the activity along to the fragment and always uses SearchVertical.STAY as the
     * vertical, whatever the travel policy holds.
     */
    data class ShowTravelPolicyInfoAction(
        private val travelPolicy: TravelPolicy?,
        private val companyRestriction: CompanyRestriction?,
        private val isLockedDownApprovalXPEnabled: Boolean
    ) : Action {
        override fun execute(activity: FragmentActivity, fragment: Fragment?) {
            if (fragment is TravelPolicyInfoFragment) {
                fragment.showTravelPolicyInfo(
                    activity,
                    travelPolicy,
                    companyRestriction,
                    SearchVertical.STAY,
                    isLockedDownApprovalXPEnabled
                )
            }
        }
    }
}
