package state

/**
 * Marks the state class that a screen or component is drawn from.
 */
interface UiState
