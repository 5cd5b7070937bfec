package search.filter.selection

import com.pelratra.android.search.filters.model.CategoryFilter

/**
 * @return Filter name if it exists or id otherwise.
 */
val CategoryFilter.key: String
    get() = label ?: id
