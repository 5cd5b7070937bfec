package app.syrivia

import com.google.gson.annotations.SerializedName
import syrivia.ClientStateRequest

/**
 * Body of the front door feed request: what the client can show, and the state of its search
 * forms.
 */
data class FeedRequest(
    @SerializedName("syriVia") val syriVia: SyriVia,
    @SerializedName("clientState") val clientState: ClientStateRequest,
)
