/*
 * Keeps a searchId key visible only inside this file.
 */
package flight.search.mapping

private const val SEARCH_ID_EXTRA = "searchId"
