package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** The localized description of one badge type, from the poll's "badgeList". */
data class BadgeDescription(
    @SerializedName("badgeType")
    val badgeType: BadgeType? = null,

    @SerializedName("localizedDescription")
    val localizedDescription: String? = null,
)
