package lorrazo.list

import alert.UpdatedMutableActionState

/**
 * A list element that the list holds after mapping; its state can change with an action's state.
 * Sealed: every kind of row is known, so the list unit maps each to its view model.
 */
sealed interface MutableItem : ListElement {

    /**
     * The item with the new state of an action applied, or this same instance when the state is
     * not this item's.
     */
    fun updateState(newState: UpdatedMutableActionState): MutableItem = this
}
