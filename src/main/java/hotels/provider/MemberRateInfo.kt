/*
 * Carries optional member-rate texts, a savings value and a program logo as one serializable
 * value.
 */
package hotels.provider

import kotlinx.serialization.Serializable
import search.stays.response.DynamicUrl

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that leaves out any
 * of these keys.
 */
@Serializable
data class MemberRateInfo(
    val memberSavings: String? = null,
    val memberRateProgramLogoUrl: DynamicUrl? = null,
    val localizedMemberRateProgramName: String? = null,
    val localizedMemberRateTitle: String? = null,
    val localizedMemberRateSubtitle: String? = null,
    val localizedMemberRateTooltip: String? = null
)
