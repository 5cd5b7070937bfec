/*
 * Holds the summary line for hotel stay results, joining a pluralized result count and a
 * pluralized night count into one string. The two texts default from the counts through plural
 * resources but can be passed in directly.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.content.Context
import android.text.SpannableString
import com.pelratra.android.AppResources
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import search.results2.SearchResultItem

class SearchSummaryItem(
    numberOfNights: Int,
    numberOfResults: Int,
    context: Context,
    resultsText: String = context.resources.getQuantityString(AppResources.AppPluralResources.NUMBER_OF_HOTEL_RESULTS, numberOfResults, numberOfResults),
    nightsText: String = context.resources.getQuantityString(AppResources.AppPluralResources.TRIP_NUMBER_OF_NIGHTS, numberOfNights, numberOfNights),
) : SearchResultItem {

    /**
     * Built once at construction: the formatted string goes through
     * SpannableTextUtils.makeSubstringBold and the result is stored, so later changes to the
     * inputs do not reach it.
     */
    val searchSummaryText: SpannableString = context.getString(AppResources.StringResources.HOTELS_SEARCH_NUMBER_OF_RESULTS, resultsText, nightsText)
        .run { SpannableTextUtils.makeSubstringBold(this) }
}
