/*
 * Row data for the explore overview: its option items and their spacing decorations.
 */
package com.pelratra.android.frontdoor.ui.smarty

import androidx.recyclerview.widget.RecyclerView

data class SmartyExploreOverviewItem(val items: List<ExploreOptionViewItem>, val itemDecorations: List<RecyclerView.ItemDecoration>)
