package com.pelratra.android.search.hotels.model.deals.models

/**
 * A deal row's provider name, shown where no logo stands for it.
 */
data class DealNameModel(val name: String?, val isVisible: Boolean)
