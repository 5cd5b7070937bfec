/*
 * Groups the spacing counts and repetition mode for placing ads among results.
 */
package com.pelratra.android.search.common.ad.model

data class AdPositioningRules(
    val coreResultsBetweenAds: Int,
    val coreResultsBeforeFirstAd: Int,
    val repetitionRule: RepetitionMode,
    val adRepetitionCount: Int
)
