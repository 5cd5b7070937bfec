/*
 * Pairs a banner's string resource id with a read-more URL.
 */
package com.pelratra.android.search.hotels.viewmodel

data class EuropeanTermsDisclaimerBanner(
    val bannerSpannableResId: Int,
    val readMoreURL: String,
)
