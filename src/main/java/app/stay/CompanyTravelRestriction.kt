/*
 * Carries a disabled flag and a nullable message, each set independently.
 */
package app.stay

data class CompanyTravelRestriction(
    val isDisabled: Boolean,
    val disabledMessage: String?
)
