package app.tracking.snapshot

/** A filter with one set of active options, keyed by option. */
data class FilterApplied(
    override val filterName: String,
    override val values: Map<String, String>?,
) : AppliedFilter
