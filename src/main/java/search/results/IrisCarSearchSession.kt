/*
 * Bundles a car search's poll state with its filter, sort and paging settings, and exposes the
 * state's response and search id.
 */
package search.results

import app.iris.car.SortOrder
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import search.poll.PollState

data class IrisCarSearchSession(
    val state: PollState<IrisCarPollResponse>,
    val filterData: CarFilterData?,
    val searchFilterParameters: String?,
    val sort: SortOrder? = null,
    val pagedResponse: IrisCarPagedResponse? = null,
) {
    /**
     * Read from state on each access; it is null when responseOrNull is, so searchId is then null
     * too.
     */
    val response: IrisCarPollResponse?
        get() = state.responseOrNull
    /**
     * Set once at construction and declared outside the constructor, so equals, hashCode and
     * toString ignore it, and copy recomputes it.
     */
    val searchId = response?.searchId
}
