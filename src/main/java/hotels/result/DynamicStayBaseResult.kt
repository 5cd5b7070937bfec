/*
 * Sealed root of stay results, decoded polymorphically by the JSON "resultType" field.
 */
package hotels.result

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("resultType")
sealed interface DynamicStayBaseResult {
  val resultId: String?
  val stars: Int?
  val useStarRating: Boolean?
}
