/*
 * Carries member-rate display data: savings text, program logo and localized labels.
 */
package app.stay

/**
 * Every field may be null.
 */
data class MemberRateInfo(
    val memberSavings: String?,
    val memberRateProgramLogoUrl: Url?,
    val localizedMemberRateProgramName: String?,
    val localizedMemberRateTitle: String?,
    val localizedMemberRateSubtitle: String?,
    val localizedMemberRateTooltip: String?,
)
