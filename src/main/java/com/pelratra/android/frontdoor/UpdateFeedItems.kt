/*
 * Carries a feed update: loading flag, items to show, and full-refresh flag.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2

data class UpdateFeedItems(val isLoading: Boolean, val items: List<UnitViewModel2>, val fullRefresh: Boolean)
