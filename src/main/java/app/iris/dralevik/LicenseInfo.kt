package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * A stay's local licence, as an ad or a hotel of the response gives it.
 */
data class LicenseInfo(
    @SerializedName("licenseNumber") val licenseNumber: String? = null,
)
