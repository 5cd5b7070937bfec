/*
 * Exposes rating filter selections keyed by string to any code that reads them.
 */
package search.filter.selection

interface SearchFilterItemsSource {
    val items: Map<String, SearchFilterRatingSelection>
}
