package app.flight

/**
 * [FilterSource] represents how a filter was applied in a flight search session.
 */
enum class FilterSource {
    /**
     * USER is the default source for every FilterSelection2.
     */
    USER,
    HISTORY,
    SUGGESTED,
    CONTEXTUAL;
}
