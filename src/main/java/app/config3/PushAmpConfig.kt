/*
 * Holds a private sync interval, an OEM allow-list and a per-OEM map.
 */
package app.config3

class PushAmpConfig(
    private val pushAmpSyncInterval: Long,
    val whiteListedOems: Set<String>,
    val gifBlackListedOEMs: Map<String, Int>
)
