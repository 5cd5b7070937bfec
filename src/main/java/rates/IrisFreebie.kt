package rates

import com.google.gson.annotations.SerializedName

/** A freebie of a booking option (its key, e.g. "freebreakfast"), possibly marked as not given. */
data class IrisFreebie(
    @SerializedName("code") val code: String? = null,
    @SerializedName("disabled") val disabled: Boolean? = null,
)
