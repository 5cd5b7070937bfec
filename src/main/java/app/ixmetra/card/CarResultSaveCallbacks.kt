package app.ixmetra.card

/**
 * A result row whose saved badge saves or removes the result: it names the result by [itemId],
 * so the list can find the row when the save finishes.
 */
interface CarResultSaveCallbacks {
    val itemId: String
}
