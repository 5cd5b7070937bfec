/*
 * Describes a range filter: the selected bounds, value steps with optional labels and counts, plus
 * optional average price, location and maximum count.
 */
package app.stay

data class StayRangeFilter(
  val minSelected: Int,
  val maxSelected: Int,
  val values: List<Int>,
  val formattedValues: List<String>?,
  val count: List<Int>,
  val averagePrice: Price2?,
  val locationName: String?,
  val maxCount: Int?
)
