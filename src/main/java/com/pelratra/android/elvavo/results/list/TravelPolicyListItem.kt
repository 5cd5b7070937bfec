/*
 * Registers the travel-policy list entry: TravelPolicyBannerViewModel items inflate the
 * travel-policy layout and are bound by a TravelPolicyViewHolder.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.businesstrip.TravelPolicyBannerViewModel

class TravelPolicyListItem : ViewCreatorDelegate<TravelPolicyBannerViewModel>(
    R.layout.elvavo_results_listitem_travel_policy,
    TravelPolicyBannerViewModel::class.java,
    ::TravelPolicyViewHolder
)
