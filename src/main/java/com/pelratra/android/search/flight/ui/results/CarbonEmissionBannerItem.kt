/*
 * Registers the carbon emission banner row for a RecyclerView by pairing its layout with the
 * CarbonEmissionBanner element type and building a CarbonEmissionBannerViewHolder that gets the
 * click callback.
 */
package com.pelratra.android.search.flight.ui.results

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner

class CarbonEmissionBannerItem(private val carbonEmissionCallback: (CarbonEmissionBanner) -> Unit, ) :
    ViewCreatorDelegate<CarbonEmissionBanner>(
        layoutId = R.layout.elvavo_flights_results_item_carbon_emission,
        elementType = CarbonEmissionBanner::class.java,
        creator = { CarbonEmissionBannerViewHolder(it, carbonEmissionCallback) },
    )
