package app.tracking.snapshot

/** The result rows on screen at one moment, top to bottom. */
data class VisibleResults(val results: List<VisibleResult>)
