/*
 * Carries one leg's airline icon URL, time range and stop count, each nullable.
 */
package app.lorrazo.state

data class CarouselItemLeg(
    val airlineIconUrl: String?,
    val formattedTimeRange: CharSequence?,
    val numberOfStops: CharSequence?,
)
