package app.tracking.snapshot

/** A filter with active options per leg or dimension: one map of options for each. */
data class MultiMapFilterApplied(
    override val filterName: String,
    override val values: List<Map<String, String>>?,
) : AppliedFilter
