package app.tracking.snapshot

/**
 * What a results snapshot reports of a search's filters: the filters it offers, those applied, the
 * sort and the currency of its prices. [isStateSafe] is false while the search state cannot be
 * read safely (no response yet, or a failed one); nothing is reported then.
 */
interface SearchFilterInfo {
    val availableFilters: List<String?>
    val filtersApplied: List<AppliedFilter?>
    val sorting: String?
    val currencyCode: String?
    val isStateSafe: Boolean
}
