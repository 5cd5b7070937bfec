package iris.flight.poll

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate

/** Why a result is personalized: the earlier event and its date. */
data class Personalization(
    @SerializedName("category")
    val personalizedType: PersonalizedEventType? = null,

    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("previousDate")
    val date: LocalDate? = null,
)
