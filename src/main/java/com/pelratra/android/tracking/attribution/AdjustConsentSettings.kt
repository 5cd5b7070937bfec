package com.pelratra.android.tracking.attribution

/**
 * One partner's consent field handed to the attribution SDK: [adapterName] names the partner,
 * [fieldName] the field within it.
 */
sealed interface AdjustConsentSettings {
    val adapterName: String
    val fieldName: String
}

/** A yes/no consent field. */
data class AdjustConsentEntry(
    override val adapterName: String,
    override val fieldName: String,
    val isAllowed: Boolean,
) : AdjustConsentSettings

/** A numeric consent field. */
data class AdjustConsentIntEntry(
    override val adapterName: String,
    override val fieldName: String,
    val value: Int,
) : AdjustConsentSettings
