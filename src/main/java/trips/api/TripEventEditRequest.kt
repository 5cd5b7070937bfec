package trips.api

/** One edit of a trip event: the edited part ([editType], the edit call's path) and its form fields. */
class TripEventEditRequest(
    val editType: String,
    val parameters: MutableMap<String, String>,
)
