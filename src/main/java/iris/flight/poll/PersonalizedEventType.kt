package iris.flight.poll

import com.google.gson.annotations.SerializedName

/** What the user did earlier with a result that the search now ranks for them. */
enum class PersonalizedEventType {
    @SerializedName("booked")
    BOOKED,

    @SerializedName("clicked")
    CLICKED,

    @SerializedName("saved")
    SAVED,
}
