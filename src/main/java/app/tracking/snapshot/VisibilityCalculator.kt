package app.tracking.snapshot

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.title.DisplayPriceFormatter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import search.results2.SearchResultItem

/**
 * Finds the results a list shows on screen and turns them into snapshot records. A row counts as
 * shown when at least half of it is on screen.
 */
class VisibilityCalculator(
    private val displayPriceFormatter: DisplayPriceFormatter,
    private val visibleAreaCalculator: VisibleAreaCalculator,
) {

    /**
     * The result rows between the layout manager's first and last visible positions that are at
     * least half on screen, each mapped by [mapResult]. Rows whose item is no search result, or one
     * that [mapResult] refuses (IllegalArgumentException), are left out. Null without an adapter or
     * a layout manager.
     */
    fun calculateVisibleResults(
        adapter: ItemProvider<*>?,
        layoutManager: LinearLayoutManager?,
        mapResult: SearchResultItem.() -> SearchResult,
    ): VisibleResults? {
        if (adapter == null || layoutManager == null) return null
        val first = layoutManager.findFirstVisibleItemPosition()
        // The layout can still show positions of data the adapter has just replaced (a new
        // search's list), until its next layout pass: only the adapter's own positions count.
        val last = minOf(layoutManager.findLastVisibleItemPosition(), adapter.getItemCount() - 1)
        if (first == RecyclerView.NO_POSITION || last < first) return VisibleResults(emptyList())
        val results = (first..last).mapNotNull { position ->
            val view = layoutManager.findViewByPosition(position)
            if (view == null || visibleAreaCalculator.visibleFraction(view) < MIN_VISIBLE_FRACTION) return@mapNotNull null
            val item = adapter.getItemBy(position) as? SearchResultItem ?: return@mapNotNull null
            val result = try {
                item.mapResult()
            } catch (e: IllegalArgumentException) {
                return@mapNotNull null
            }
            VisibleResult(owner = item, position = position, result = result)
        }
        return VisibleResults(results)
    }

    /**
     * One snapshot record a shown result, at its adapter position, with its top fare as the one
     * booking option (shown, so above the fold), priced in [currencyCode].
     */
    fun toResultDetailsSnapshots(visibleResults: VisibleResults, currencyCode: String?): List<ResultDetailsSnapshot> =
        visibleResults.results.map { visible ->
            val result = visible.result
            ResultDetailsSnapshot(
                resultId = result.id,
                index = visible.position,
                priceOptions = listOf(
                    PriceOption(
                        bookingOptionId = result.topFareBookingId,
                        providerName = result.topProviderCode.orEmpty(),
                        price = currencyCode?.let { displayPriceFormatter.formatDisplayPrice(result.topFare, it) },
                        currency = currencyCode,
                        aboveFold = 1,
                        index = 0,
                        paymentType = result.topFareProviderPaymentType,
                    )
                ),
            )
        }

    private companion object {
        const val MIN_VISIBLE_FRACTION = 0.5f
    }
}
