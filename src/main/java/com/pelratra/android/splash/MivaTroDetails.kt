package com.pelratra.android.splash

/**
 * What the splash screen's consent layout shows: the logo, the legal links, an optional regional
 * disclaimer, and the consent key that the OK button records.
 */
interface MivaTroDetails {
    val logoResId: Int
    val termsOfUseUrl: CharSequence
    val privacyPolicyUrl: CharSequence
    val disclaimerText: CharSequence?
    val isQaLabelVisible: Boolean
    val recordedConsentKey: String
}
