package app.flight

/**
 * Represents the sponsored result information in a flight search context:
 * the type of sponsorship and details about the sponsoring provider.
 */
data class FlightSponsoredResultInfo(
    val sponsoredType: String? = null,
    val sponsoredLabel: String? = null,
    val sponsoredExplanation: String? = null,
    val sponsoredProvider: String? = null,
    val sponsoredProviderLogoUrl: String? = null,
    val sponsoredProviderDisclaimer: String? = null,
)
