package com.pelratra.android.search.filters.ui

/**
 * The maximum number of items to display for the current item grouping.
 */
val ItemGrouping.numberOfItems: Int
    get() = if (this is ItemGrouping.LimitedItems) numberOfItems else Int.MAX_VALUE
