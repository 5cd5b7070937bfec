/*
 * Holds one flight leg that Gson reads from the annotated JSON keys; every field is optional and
 * defaults to null.
 */
package carousel

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName

data class ActivitiesFlightLegs(
    @SerializedName("airlineIcon")
    val airlineIcon: UnitImage? = null,
    @SerializedName("timeRange")
    val timeRange: FormattedText? = null,
    @SerializedName("numberOfStops")
    val numberOfStops: FormattedText? = null,
)
