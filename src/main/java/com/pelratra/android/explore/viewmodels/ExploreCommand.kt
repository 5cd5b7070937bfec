/*
 * A sealed hierarchy, so a when over ExploreCommand in the fragment can cover every case. The four
 * objects carry nothing, while the three data classes carry the advisory, the padding flag or the
 * place to act on.
 */
package com.pelratra.android.explore.viewmodels

import com.pelratra.android.explore.model.ExplorePlace
import com.pelratra.android.explore.net.ExploreTravelAdvisory

/** One-shot commands the explore map's view model sends to its fragment. */
sealed class ExploreCommand {
    object ShowAirportListCommand : ExploreCommand()
    object OpeningResultCommand : ExploreCommand()
    object HideFiltersCommand : ExploreCommand()
    object CloseOriginDetailCommand : ExploreCommand()
    data class ShowTravelAdvisoryCommand(val travelAdvisory: ExploreTravelAdvisory) : ExploreCommand()
    data class HideAirportsCommand(val updatePadding: Boolean) : ExploreCommand()
    data class OpenOriginDetailCommand(val explorePlace: ExplorePlace) : ExploreCommand()
}
