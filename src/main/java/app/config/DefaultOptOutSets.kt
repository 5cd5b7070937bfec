/*
 * Empty default opt-out sets of activity classes, classes and names.
 */
package app.config

internal val defaultOptOutActivities: Set<Class<*>> = emptySet()

internal val defaultOptOutClasses: Set<Class<*>> = emptySet()

internal val defaultOptOutNames: Set<String> = emptySet()
