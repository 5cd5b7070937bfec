package app.search.state

import androidx.fragment.app.FragmentManager
import results.IndexedResult
import searchfilters.SearchFilterData

/**
 * The state of one search, as a SearchStateStore holds it. A vertical's state narrows the filter
 * data and results it offers; states whose screens read neither keep these defaults: no filter
 * data and no result to look up, nothing to reset, safe, and no dialog.
 */
interface SearchState {
    val filterData: SearchFilterData?
        get() = null

    fun resetFilters() {}

    /** True unless the search ended in a fatal error. */
    fun isSearchSafe(): Boolean = true

    fun findResultById(resultId: String): IndexedResult? = null

    fun showErrorDialog(fm: FragmentManager?, fatalCause: Throwable?) {}
}
