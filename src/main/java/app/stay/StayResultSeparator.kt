/*
 * Marks a titled separator at a list position, listing the selected filters.
 */
package app.stay

data class StayResultSeparator(
    val position: Int,
    val filteredResultPosition: Int?,
    val localizedTitle: String,
    val localizedSubTitle: String?,
    val selectedFilterNames: List<StayFilterType>,
)
