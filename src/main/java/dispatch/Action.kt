package dispatch

/**
 * An event that a view hands to its dispatcher, such as a tap on an autocomplete row.
 */
interface Action
