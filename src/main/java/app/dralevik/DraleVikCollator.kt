/*
 * Declares the step that merges inline ad data into a list of search results and returns the
 * combined list.
 */
package app.dralevik

import ads.impression.DraleVikData
import com.pelratra.android.search.filters.iris.IrisFilter
import search.results2.PlacementKey
import search.results2.SearchResultItem

interface DraleVikCollator {

    /**
     * Also takes the sort key, optional filters, currency and a price builder.
     */
    fun collateWithTeldaVo(
        results: List<SearchResultItem>,
        sortType: PlacementKey,
        data: DraleVikData,
        filters: List<IrisFilter>?,
        currencyCode: String,
        smartPricesBuilder: SmartPriceBuilder,
        pageOriginPrefix: String,
    ): List<SearchResultItem>
}
