/*
 * Groups optional business-travel details for a stay; every field may be null.
 */
package app.stay

data class StayBusinessInfo(
    val bookOnBehalfCode: String?,
    val company: String?,
    val businessEventState: String?,
    val hotelRecommendation: StayRecommendation?,
)
