/*
 * Pairs a page number with poll responses mapped by integer key.
 */
package search.results

import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse

data class IrisCarPagedResponse(
    val page: Int,
    val currentPagedResults: Map<Int, IrisCarPollResponse>,
)
