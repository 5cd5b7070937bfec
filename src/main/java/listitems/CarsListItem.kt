package listitems

import search.results2.SearchResultItem

/**
 * An item of the car results list: a result, or a banner, teaser or header shown among them.
 */
interface CarsListItem : SearchResultItem
