/*
 * Describes one calendar month for display: its labels, first day, day count and firstDayNumber.
 * Each JSON key is the same as its property name.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.Months")
data class Months(
	@SerialName("monthYear") val monthYear: String,
	@SerialName("monthTitle") val monthTitle: String,
	@SerialName("firstDayOfMonth") val firstDayOfMonth: String,
	@SerialName("numberOfDays") val numberOfDays: Int,
	@SerialName("firstDayNumber") val firstDayNumber: Int
)
