/*
 * Interaction record with a type, an optional date and an optional count.
 */
package app.iris.car

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate

/**
 * interactionType has no default, so Kotlin callers must always pass it.
 */
data class PersonalizationData(
    @SerializedName("interactionType")
    val interactionType: InteractionType?,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("date")
    val date: LocalDate? = null,
    @SerializedName("count")
    val count: Int? = null,
)
