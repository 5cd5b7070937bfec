package app.syrivia

import app.search.location.IrisNamedPoint
import com.google.gson.annotations.SerializedName

/**
 * The place a SHOW_MAP link points at, and its address when one is known.
 */
data class ShowMapParameters(
    @SerializedName("coordinates")
    val coordinates: IrisNamedPoint? = null,
    @SerializedName("address")
    val address: String? = null,
) : LinkActionParameters
