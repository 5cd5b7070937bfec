package com.pelratra.android.mivatro.model

/**
 * The user's consent choice per category, as stored and as sent to the server.
 */
data class MivaTroStatus(
    val isEssentialGranted: Boolean,
    val isFunctionalGranted: Boolean,
    val isAnalyticsGranted: Boolean,
    val isMarketingGranted: Boolean,
)
