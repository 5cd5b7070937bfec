package app.ui.diff

/**
 * An item that tells a list diff itself whether another item is the same one, whether it shows
 * the same content, and what changed.
 */
interface DiffableItem {

    /** Whether [other] stands for the same item, for example the same id. */
    fun isItemTheSame(other: Any): Boolean

    /** Whether [other], already judged the same item, shows the same content. */
    fun isContentTheSame(other: Any): Boolean

    /** What changed between this item and [other]; null asks for a full rebind. */
    fun getChangePayload(other: Any): Any? = null
}
