/*
 * Registers the similar-results title layout for SimilarResults items, creating a
 * SimilarResultsTitleViewHolder from each view it is handed.
 */
package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewCreatorDelegate

class SimilarResultsTitleItem : ViewCreatorDelegate<SimilarResults>(
    LayoutIds.elvavo_results_listitem_similar_results_title_v2,
    SimilarResults::class.java,
    { SimilarResultsTitleViewHolder(it) })
