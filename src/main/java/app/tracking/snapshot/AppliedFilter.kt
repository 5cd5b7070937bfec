package app.tracking.snapshot

/** A filter the user has applied, by name, with its active values. */
sealed interface AppliedFilter {
    val filterName: String
    val values: Any?
}
