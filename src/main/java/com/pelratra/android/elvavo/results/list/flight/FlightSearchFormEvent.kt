/*
 * Defines the closed set of UI commands that a flight search form emits, each being both a
 * FlightSearchFormEvent and a UiCommand. Because the interface is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest.TripType
import command.UiCommand

sealed interface FlightSearchFormEvent : UiCommand {
    data class OnSearchClicked(val tripType: TripType) : FlightSearchFormEvent

    data class MenuItemClicked(val itemId: Int) : FlightSearchFormEvent

    data class OnTabClicked(val tripType: TripType) : FlightSearchFormEvent

    data object OnPtCParamClicked : FlightSearchFormEvent

    data object OnFormDismissed : FlightSearchFormEvent

    /**
     * The index is optional and defaults to null, so the event can be built with no leg position;
     * the destination, date and swap events below follow the same rule.
     */
    data class OnOriginClicked(val index: Int? = null) : FlightSearchFormEvent

    data class OnDestinationClicked(val index: Int? = null) : FlightSearchFormEvent

    data class OnDepartureDateClicked(val index: Int? = null) : FlightSearchFormEvent

    data class OnSwapClicked(val index: Int? = null) : FlightSearchFormEvent

    data class OnRemoveLegClicked(val index: Int) : FlightSearchFormEvent

    data object ShowInlineSearch : FlightSearchFormEvent

    data class OnAddLegClicked(val lastIndex: Int) : FlightSearchFormEvent

    data class LaunchLoginChallenge(
        val challengeType: LoginChallengeType,
        val eventInvoker: LannenexLoginPayloadEventInvoker,
    ) : FlightSearchFormEvent
}
