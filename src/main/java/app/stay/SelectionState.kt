/*
 * Models a three-valued selection flag that allows partial selection alongside selected and
 * unselected.
 */
package app.stay

enum class SelectionState {
    SELECTED,
    UNSELECTED,
    PARTIALLY_SELECTED
}
