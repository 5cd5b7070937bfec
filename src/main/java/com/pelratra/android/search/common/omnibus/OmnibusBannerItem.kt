/*
 * Registers the omnibus banner layout for OmnibusBannerData elements, and gives every view holder
 * it creates the same banner type and dismiss callback that this delegate was built with.
 */
package com.pelratra.android.search.common.omnibus

import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class OmnibusBannerItem(
    private val omnibusBannerType: OmnibusBannerType,
    private val onDismiss: () -> Unit
) : ViewCreatorDelegate<OmnibusBannerData>(
    layoutId = com.pelratra.android.search.common.CommonResourceIds.Layout.search_results_listitem_eu_omnibus_directive_banner,
    elementType = OmnibusBannerData::class.java,
    creator = { view -> OmnibusBannerViewHolder(view, omnibusBannerType, onDismiss) }
)
