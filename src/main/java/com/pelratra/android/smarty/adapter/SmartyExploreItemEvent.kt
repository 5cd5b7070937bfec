/*
 * Event that carries a MapRegion, where a null region is allowed.
 */
package com.pelratra.android.smarty.adapter

import frontdoor.MapRegion

data class SmartyExploreItemEvent(val item: MapRegion?) : SmartyEvent
