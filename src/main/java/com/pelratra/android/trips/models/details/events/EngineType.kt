/*
 * Engine kinds, mapped by Gson from the JSON strings "Electric" and "Hybrid".
 */
package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EngineType {
    @SerializedName("Electric")
    ELECTRIC,

    @SerializedName("Hybrid")
    HYBRID
}
