package app.cookies.model

/**
 * A cookie as the cookie store keeps it in preferences: [expiresAt] in epoch milliseconds, and
 * only read back when [isPersistent].
 */
data class StoredCookie(
    val name: String,
    val value: String,
    val expiresAt: Long,
    val domain: String,
    val path: String,
    val isHostOnly: Boolean,
    val isPersistent: Boolean,
)
