package app.smarty.lannenex

/**
 * Hands out the tracking id of a search form. The same form (type and inline or not) keeps its id
 * until the id is invalidated.
 */
interface ComponentIdUtil {
    fun getComponentId(type: ComponentType, isInline: Boolean): String

    /** Drops the ids of [type], so its next form gets a new one. */
    fun invalidateComponentId(type: ComponentType)
}
