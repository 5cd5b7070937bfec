/*
 * Builds a NameFilter from label, id and type; an UNKNOWN type becomes null.
 */
package hotel.filter.config

import com.pelratra.android.search.filters.model.NameFilter

fun IdentityFilterSelection.toNameFilter(): NameFilter = NameFilter(
    label,
    id,
    type.toNameFilterType()
)
