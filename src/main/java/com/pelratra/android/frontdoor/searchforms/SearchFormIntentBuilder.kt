/*
 * Builds `Intent`s that open the front door screen on a given search form. Each intent wraps a
 * form context and an optional error message in a `SearchFormState` and passes it to
 * `FrontDoorIntentBuilder2`. The request-based overloads convert a search request into its form
 * context with `of()` and delegate to the context overloads without an error message.
 * `buildIntent` instead picks a default, empty state for a vertical.
 */
package com.pelratra.android.frontdoor.searchforms

import android.content.Context
import android.content.Intent
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.frontdoor.SearchState.SearchFormState
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormContext
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequest

class SearchFormIntentBuilder(
    private val frontDoorIntentFactory: FrontDoorIntentBuilder2
) {

    /**
     * Delegates to the context overload, so the error message stays at its default of null.
     */
    fun buildCarsFormIntent(context: Context, request: StreamingCarSearchRequest): Intent = buildCarsFormIntent(context, CarSearchFormContext.of(request))

    fun buildFlightsFormIntent(context: Context, request: StreamingFlightSearchRequest): Intent =
        buildFlightsFormIntent(context, FlightSearchFormContext.of(request))

    fun buildStaysFormIntent(context: Context, request: StaysSearchRequest): Intent = buildStaysFormIntent(context, StaysSearchFormContext.of(request))

    /**
     * The error message, null by default, goes in as the first constructor argument of the state,
     * ahead of the form context.
     */
    fun buildCarsFormIntent(context: Context, formContext: CarSearchFormContext, errorMessage: String? = null) =
        frontDoorIntentFactory.buildIntent(context, SearchFormState.CarSearchFormState(errorMessage, formContext))

    fun buildFlightsFormIntent(context: Context, formContext: FlightSearchFormContext, errorMessage: String? = null) =
        frontDoorIntentFactory.buildIntent(context, SearchFormState.FlightSearchFormState(errorMessage, formContext))

    fun buildStaysFormIntent(context: Context, formContext: StaysSearchFormContext, errorMessage: String? = null) =
        frontDoorIntentFactory.buildIntent(context, SearchFormState.StaysSearchFormState(errorMessage, formContext))

    /**
     * Ground transportation has only this context overload; there is no request-based builder for
     * it, unlike cars, flights and stays.
     */
    fun buildSymeTorFromIntent(context: Context, formContext: SymeTorSearchFormContext, errorMessage: String? = null) =
        frontDoorIntentFactory.buildIntent(context, SearchFormState.SymeTorSearchFormState(errorMessage, formContext))

    /**
     * Because `when` is used as an expression over a nullable enum, it must cover null and every
     * `SearchVertical` constant, so adding a vertical stops this from compiling until it is
     * handled here.
     */
    fun buildIntent(context: Context, vertical: SearchVertical? = null): Intent {
        return when (vertical) {
            // With no vertical given, the flights form opens, the same as for `FLIGHTS`.
            null -> frontDoorIntentFactory.buildIntent(context, SearchFormState.FlightSearchFormState())
            SearchVertical.FLIGHTS -> frontDoorIntentFactory.buildIntent(context, SearchFormState.FlightSearchFormState())
            SearchVertical.HOTELS -> frontDoorIntentFactory.buildIntent(context, SearchFormState.StaysSearchFormState())
            SearchVertical.CARS -> frontDoorIntentFactory.buildIntent(context, SearchFormState.CarSearchFormState())
            SearchVertical.PACKAGES -> frontDoorIntentFactory.buildIntent(context, SearchFormState.PackageSearchFormState())
            // Ground transportation maps to the SymeTor form state.
            SearchVertical.GROUND_TRANSPORTATION -> frontDoorIntentFactory.buildIntent(context, SearchFormState.SymeTorSearchFormState())
        }
    }

    /**
     * Packages, like SymeTor, are built only from a form context, with an optional error message.
     */
    fun buildPackagesFormIntent(context: Context, formContext: PackageSearchFormContext, errorMessage: String? = null): Intent =
        frontDoorIntentFactory.buildIntent(context, SearchFormState.PackageSearchFormState(errorMessage, formContext))
}
