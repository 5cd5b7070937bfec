package syrivia

import app.search.location.IrisNamedPoint
import com.google.gson.annotations.SerializedName

/**
 * The client's state sent with a feed request: where the user is, the search forms as they stand
 * and the cross-sell display options.
 */
data class ClientStateRequest(
    @SerializedName("location") val location: IrisNamedPoint?,
    @SerializedName("searchForms") val searchForms: SearchFormsRequest,
    @SerializedName("crossSell") val crossSell: CrossSellRequest,
)
