/*
 * Holds the session inactivity duration and the set of source identifiers.
 */
package app.config3

class SessionConfig(
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: Set<String>
)
