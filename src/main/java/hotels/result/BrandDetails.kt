/*
 * Serializable brand record; every field defaults, so omitted keys still decode.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
data class BrandDetails(
  val brandName: String? = null,
  val brandId: Int? = null,
  val parentBrandIds: List<Int> = emptyList()
)
