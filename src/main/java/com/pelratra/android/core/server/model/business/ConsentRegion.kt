/*
 * Lists consent regions; only Europe lacks a recorded key and so has consent categories.
 */
package com.pelratra.android.core.server.model.business

enum class ConsentRegion(val recordedConsentKey: String? = null) {
    Europe,
    SouthKorea("KR"),
    China("CN");

    val hasConsentCategories: Boolean = recordedConsentKey == null
}
