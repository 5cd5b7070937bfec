/*
 * Holds a required currencyCode plus an optional impression count and a search-here eligibility
 * flag.
 */
package app.stay

data class StayPollMetadata(
    val currencyCode: String,
    val impressionCount: Int?,
    val isSearchHereEligible: Boolean?
)
