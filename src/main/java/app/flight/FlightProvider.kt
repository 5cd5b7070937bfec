/*
 * Describes a flight provider by its display name, an optional quality score and a logo list that
 * defaults to empty.
 */
package app.flight

data class FlightProvider(
    val displayName: String,
    val providerQualityScore: FlightProviderQualityScore?,
    val logoUrls: List<FlightProviderImage> = emptyList()
)
