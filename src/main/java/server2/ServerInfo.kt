/*
 * Exposes brand, default environment and environments host as read-only strings.
 */
package server2

interface ServerInfo {
    val brand: String
    val defaultEnvironment: String
    val environmentsHost: String
}
