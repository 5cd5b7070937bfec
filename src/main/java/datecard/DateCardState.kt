package datecard

/**
 * Marker for the state a screen or widget is drawn from.
 */
interface DateCardState
