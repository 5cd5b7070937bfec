package app.iris.car

import com.google.gson.annotations.SerializedName
import iris.IrisCarSearchParams
import iris.SearchStartParameters
import search.poll.SearchRequest

/**
 * The body of a car poll: the search id once the service has given one, the start parameters
 * (sent only to start a search), the inline ad kinds the app shows, and what results it wants.
 */
data class IrisCarSearchRequest(
    @SerializedName("searchId")
    override val searchId: String? = null,
    @SerializedName("supportedAdTypes")
    val supportedAdTypesParams: List<IrisAdType>? = null,
    @SerializedName("searchStartParameters")
    val searchStartParameters: SearchStartParameters? = null,
    @SerializedName("searchParams")
    val irisCarSearchParams: IrisCarSearchParams,
) : SearchRequest
