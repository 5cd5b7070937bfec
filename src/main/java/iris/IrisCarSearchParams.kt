package iris

import app.iris.car.FilterParameters
import app.iris.car.PriceBasis
import app.iris.car.SortOrder
import com.google.gson.annotations.SerializedName

/**
 * The result part of a car poll: price basis, filter state, page and sort, and the result options.
 */
data class IrisCarSearchParams(
    @SerializedName("priceMode")
    val priceBasis: PriceBasis,
    @SerializedName("filterParams")
    val filterParameters: FilterParameters,
    @SerializedName("pageNumber")
    val pageNumber: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("resultsOptions")
    val options: ResultsRequestOptions,
    @SerializedName("sort")
    val sortType: SortOrder? = null,
)
