/*
 * Pairs the FiltersDisclaimerBanner element type with the filter disclaimer layout and a creator
 * that wraps each inflated view in a FiltersDisclaimerViewHolder.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

internal class FiltersDisclaimerBannerDelegate : ViewCreatorDelegate<FiltersDisclaimerBanner>(
    layoutId = R.layout.elvavo_results_listitem_filter_disclaimer_banner,
    elementType = FiltersDisclaimerBanner::class.java,
    creator = { view -> FiltersDisclaimerViewHolder(view) },
)
