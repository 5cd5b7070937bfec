package unit

/**
 * Content of a dynamic unit. Each layout type has its own content class, which Gson picks from
 * the unit's layout.
 */
interface Content
