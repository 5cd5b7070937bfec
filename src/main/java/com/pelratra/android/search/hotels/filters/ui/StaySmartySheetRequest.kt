/*
 * Pairs a SmartySheetContext with the HotelGroupingType whose Smarty sheet is requested.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.common.smarty.ui.SmartySheetContext

internal data class StaySmartySheetRequest(
    val context: SmartySheetContext,
    val filterType: HotelGroupingType,
)
