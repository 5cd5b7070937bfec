/*
 * Card model for one explore destination result, exposing layout sizes and display strings for
 * data binding and deriving the wishlist icon, description and visibility from the result's
 * wishlist state. Wishlist clicks go to an optional callback with the current saved flag. An item
 * click builds a round-trip flight search from the origin code to the result's airport and dates,
 * persists it through the activity, reports it to the logging and tracking callbacks, and launches
 * the results screen. Helpers come lazily from Koin, so Koin must be started before any instance
 * is built.
 */
package com.pelratra.android.explore.viewmodels

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.databinding.BaseObservable
import app.flights.filter.FlightsFilterStateFormatter
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.explore.getEncodedFlightFilterStateString
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import explore.search.ExploreSearchDayOfWeek
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.results2.PageSource
import explore.DurationValue
import java.util.UUID

class ExploreDestinationViewModel(
    val cardWidth: Int,
    val cardTopMargin: Int,
    val cardStartMargin: Int,
    val cardEndMargin: Int,
    val destinationImageUrl: String,
    val destinationName: String,
    val dates: String,
    val price: String,
    val cabinType: String,
    val availabilityVisible: Boolean,
    val availabilityLabel: String?,
    @ColorInt
    val availabilityColor: Int?,
    val exploreResult: ExploreResult,
    private val filterState: ExploreFilterState,
    private val stops: DurationValue,
    private val originAirportCode: String,
    val destinationErrorImage: Int = DrawableResources.trip_destination_placeholder,
    val passengersCount: String = "1",
    isWishlistContainerVisible: Boolean = true,
    var showWishlistLoading: Boolean = false,
    var wishlistIconVisible: Boolean = true,
    private val onWishlistClick: ((Boolean) -> Unit)? = null,
    private val onLogSearchForm: ((StreamingFlightSearchRequest, ExploreSearchDayOfWeek?, Boolean) -> Unit)? = null,
    private val onTrackSearchInitiated: ((UUID) -> Unit),
) : BaseObservable(), AdapterItem,  KoinComponent {

    /**
     * Resolved lazily from Koin; it is declared above wishlistContainerVisible, whose initializer
     * reads it during construction.
     */
    private val appConfig: AppFeatureConfig by inject()
    private val lannenexComponentIdUtil: ComponentIdUtil by inject()
    private val flightFilterStateStringBuilder: FlightsFilterStateFormatter by inject()
    /**
     * Computed once at construction: the caller's flag shows the container only when the wishlist
     * feature is also on, and later changes to the feature do not update it.
     */
    val wishlistContainerVisible: Boolean = isWishlistContainerVisible && appConfig.Feature_Trips_Wishlist()

    /**
     * Reports the state before the click, true when the result is already saved, so the callback
     * can choose between removing and adding; nothing happens without a callback.
     */
    val wishlistIconClickListener = View.OnClickListener {
        onWishlistClick?.invoke(
            exploreResult.isAddedToWishlist()
        )
    }

    /**
     * Creates a flight request for this explore result, using data from the two airports and the
     * selected filter state.
     */
    private fun createFlightRequest(): StreamingFlightSearchRequest {
        // Both legs use exact dates, so the search covers only the result's departure and return
        // days.
        val dateOption = DatePickerFlexibleDateOption.EXACT
        val leg1 = StreamingFlightSearchRequestLeg.Builder()
            .setDepartureFlex(dateOption)
        val leg2 = StreamingFlightSearchRequestLeg.Builder()
            .setDepartureFlex(dateOption)

        val toAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(exploreResult.airport?.name)
            .setSearchFormPrimary(exploreResult.airport?.shortName)
            .setSearchFormSecondary(exploreResult.airport?.name)
            .setAirportCode(exploreResult.airport?.shortName)
            .setCityId(exploreResult.city?.id)
            .setCityName(exploreResult.city?.name)
            .build()

        // The origin is known only by its code, so that code fills the display, primary label and
        // airport fields, and no city is set.
        val fromAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(originAirportCode)
            .setSearchFormPrimary(originAirportCode)
            .setAirportCode(originAirportCode)
            .build()

        leg1.setOrigin(fromAirportParams)
        leg1.setDestination(toAirportParams)
        leg1.setDepartureDate(exploreResult.departDate)
        // The return leg swaps the two airport params and departs on the result's return date,
        // which makes the search a round trip.
        leg2.setOrigin(toAirportParams)
        leg2.setDestination(fromAirportParams)
        leg2.setDepartureDate(exploreResult.returnDate)

        val legs = listOf(leg1.build(), leg2.build())
        // Passengers and cabin are fixed to a single adult in economy; the filter state and stops
        // are encoded into one string, and the page source is set to front door.
        return StreamingFlightSearchRequest(
            PTCParams.singleAdult(), CabinType.ECONOMY, legs, filterState.getEncodedFlightFilterStateString(
                flightFilterStateStringBuilder,
                stops
            ), PageSource.FRONT_DOOR
        )
    }

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            LayoutIds.explore_destination_adapter_item,
            56 // data binding variable id
        )

    /**
     * Describes the action a tap will perform: remove when the result is already saved, save
     * otherwise.
     */
    fun getWishlistContentDesc(context: Context): String {
        val resId =
            if (exploreResult.isAddedToWishlist()) StringResources.ACCESSIBILITY_REMOVE_FROM_WISHLIST else StringResources.ACCESSIBILITY_SAVE_TO_WISHLIST
        return context.getString(resId)
    }

    fun getWishlistIconResId(): Int {
        return if (exploreResult.isAddedToWishlist()) {
            DrawableResources.ic_brivelio_bookmark_alt
        } else {
            DrawableResources.ic_brivelio_bookmark
        }
    }

    /**
     * Order matters here: the request is persisted and logged before launch, one random UUID tags
     * both the tracking call and the intent, and the explore component id is invalidated before
     * the activity starts.
     */
    fun onItemClicked(view: View) {
        val baseActivity: BaseActivity? = view.context.castContextTo(BaseActivity::class.java)
        // Without a BaseActivity there is nothing to persist to or start from, so the click is
        // ignored.
        if (baseActivity == null) return
        val elvaVoRequest = createFlightRequest()
        AbsFlightSearchParamsDelegate.persistFlightRequest(
            baseActivity,
            elvaVoRequest
        )
        onLogSearchForm?.invoke(elvaVoRequest, null, true)
        val searchInitiatedTag: UUID = UUID.randomUUID()
        onTrackSearchInitiated.invoke(searchInitiatedTag)
        val intent = ElvaVoIntents.createBaseIntent(
            baseActivity, elvaVoRequest, searchInitiatedTag
        )
        ElvaVoIntents.addCircularRevealExtras(intent, view)
        lannenexComponentIdUtil.invalidateComponentId(ComponentType.EXPLORE)
        baseActivity.startActivity(intent)
        ElvaVoIntents.disableTransitionAnimationIfRequired(baseActivity)
    }
}
