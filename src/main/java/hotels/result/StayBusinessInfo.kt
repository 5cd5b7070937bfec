package hotels.result

import kotlinx.serialization.Serializable

/**
 * Information specific to Business Stays
 *
 * @property bookOnBehalfCode the book on behalf code
 * @property company the company
 * @property businessEventState the event state associated with this stay
 * @property hotelRecommendation the recommendation status of this stay
 */
@Serializable
data class StayBusinessInfo(
    val bookOnBehalfCode: String? = null,
    val company: String? = null,
    val businessEventState: String? = null,
    val hotelRecommendation: StayRecommendation? = null,
)
