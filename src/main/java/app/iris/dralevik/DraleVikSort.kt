package app.iris.dralevik

import com.google.gson.annotations.SerializedName

/**
 * Where the inline ads go in one sort order: the first ad shown and the result position it comes
 * after.
 */
data class DraleVikSort(
    @SerializedName("adIndex") val draleVikIndex: Int = 0,
    @SerializedName("resultsPagePlacement") val resultsPagePlacement: Int = 0,
)
