package uievent

/**
 * Marker for an event that a screen sends to whoever handles its user actions.
 */
interface UiEvent
