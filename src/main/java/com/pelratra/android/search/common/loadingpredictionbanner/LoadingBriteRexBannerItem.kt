/*
 * Search result entry for the loading banner, holding the placement its price alert actions carry.
 */
package com.pelratra.android.search.common.loadingpredictionbanner

import com.pelratra.android.common.data.tracking.PlacementType
import search.results2.SearchResultItem

data class LoadingBriteRexBannerItem(val position: PlacementType) : SearchResultItem
