package app.iris.car

import com.google.gson.annotations.SerializedName
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsPlacement

/**
 * Iris car inline ad data.
 */
data class IrisCarTeldaVoData(
        @SerializedName("placements")
        val placements: List<StreamingPollResponseDraleVikDetailsPlacement> = emptyList(),
        @SerializedName("details")
        val details: IrisDraleVikDetails? = null
)
