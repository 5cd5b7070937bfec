/*
 * Immutable state for the inline stays search form; every field is optional and defaults to null.
 */
package app.stays.search

import java.time.LocalDate

data class StaysInlineSearchFormUiState(
    val destinationPrimary: String? = null,
    val destinationSecondary: String? = null,
    val checkInDate: LocalDate? = null,
    val checkoutDate: LocalDate? = null,
    val ptcValue: String? = null,
)
