package com.pelratra.android.search.hotels.model.deals.models

/**
 * A deal row's provider logo: its url, the name it stands for (read out as its description) and
 * whether the name text shows beside it. Shown when there is a logo url.
 */
data class DealLogoModel(val url: String?, val title: CharSequence?, val shouldShowTextWithLogo: Boolean) {
    val contentDescription: CharSequence? get() = title

    val isVisible: Boolean get() = !url.isNullOrEmpty()
}
