package com.pelratra.android.tracking

/**
 * The user's consent, category by category, to analytics storage, ad storage, sending ad user
 * data and ad personalisation.
 */
data class MivaTroFlags(
    val isAnalyticsStorageAllowed: Boolean,
    val isAdStorageAllowed: Boolean,
    val isAdUserDataAllowed: Boolean,
    val isAdPersonalizationAllowed: Boolean,
)
