/*
 * Lists the states a filter selection can be in, including minimum and maximum changes.
 */
package app.flight

enum class FilterSelectionState {
    SELECTED,
    UNSELECTED,
    SELECT_ONLY,
    CHANGE_MIN,
    CHANGE_MAX
}
