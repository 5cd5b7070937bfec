/*
 * Holds an optional page number and page size, both null by default.
 */
package search.results

data class IrisCarPagingConfig(val pageNumber: Int? = null, val pageSize: Int? = null)
