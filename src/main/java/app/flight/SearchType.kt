/*
 * Names the kinds of search a request can carry; FlightSearchMetaData holds them as a list.
 */
package app.flight

enum class SearchType {
    SEM,
    SEO,
    CONTEXTUAL_SEARCH,
    REFUNDABLE_SEARCH
}
