package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import ui.UiCommand

/**
 * One-shot UI commands consumed by CarSearchResultsActivity.onCommand, which must handle every
 * subtype.
 */
sealed interface CarSearchCommand : UiCommand {
    data class LaunchLoginChallenge(
        val challengeType: LoginChallengeType,
        val eventInvoker: LannenexLoginPayloadEventInvoker,
    ) : CarSearchCommand

    data object ShowInlineSearch : CarSearchCommand
    data object CloseResultScreen : CarSearchCommand
    /**
     * Only restarts the activity's progress indicator.
     */
    data object RestartSearch : CarSearchCommand
    /**
     * menuItemId is forwarded to onOptionsItemSelected.
     */
    data class MenuItemClicked(val menuItemId: Int) : CarSearchCommand
    data object SelectSameDropOffCommand : CarSearchCommand
    data object SelectDifferentDropOffCommand : CarSearchCommand
    data object SelectPickupLocationCommand : CarSearchCommand
    data object SelectDropoffLocationCommand : CarSearchCommand
    data object OnSwapLocationsCommand : CarSearchCommand
    data object OnDateClickedCommand : CarSearchCommand
    data object OnDriverAgeClickedCommand : CarSearchCommand
    data object OnSearchClickedCommand : CarSearchCommand
    /** The toolbar was tapped where the inline form is not redesigned: the search form opens. */
    data object OpenSearchFormCommand : CarSearchCommand
    /** A changed filter or sort started a new search: the filter screens are brought up to date. */
    data object FiltersChangedCommand : CarSearchCommand
}
