package analytics;

/**
 * What a user did to one filter, as reported in filter selection events and as stored in a
 * filter selection that is applied again later.
 */
public enum FilterAction {
    FILTER_SELECTED,
    FILTER_UNSELECTED,
    SELECT_ONLY,
    MINIMUM_CHANGED_IN_RANGE,
    MAXIMUM_CHANGED_IN_RANGE
}
