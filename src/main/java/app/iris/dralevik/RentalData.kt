package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * What a vacation rental of the response adds to a hotel's details: how many it sleeps, as text.
 */
data class RentalData(
    @SerializedName("sleepsText") val sleepsText: String? = null,
)
