/*
 * Holds the attribution, advertising, analytics and click-identifier values tied to one deeplink
 * session, plus the deeplink URL itself. Every property is nullable and defaults to null.
 */
package com.pelratra.android.core.session

/**
 * Because every property has a default, an instance built with no arguments is valid, and the data
 * class copy() can change single fields while keeping the rest.
 */
data class DeeplinkSessionData(
    val affiliate: String? = null,
    val placement: String? = null,
    val adjustTracker: String? = null,
    val emailXP: String? = null,
    val advertisingId: String? = null,
    val dataSharingOptOut: Boolean? = null,
    val firebaseAnalyticsInstanceId: String? = null,
    val firebaseAnalyticsSessionId: String? = null,
    val adid: String? = null,
    val gclid: String? = null,
    val wbraid: String? = null,
    val gbraid: String? = null,
    val msclkid: String? = null,
    val yclid: String? = null,
    val fbclid: String? = null,
    val vmcid: String? = null,
    val napm: String? = null,
    val deeplinkUrl: String? = null,
    val encPid: String? = null,
    val encEid: String? = null,
    val encLid: String? = null,
    val encCid: String? = null,
    val encoder: String? = null,
)
