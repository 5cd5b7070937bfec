package app.user2

/**
 * Information about the current user.
 *
 * @param email user's email address
 * @param userId the unique user id
 * @param isSignedIn whether the current "user" is signed in
 */
data class CurrentUser(
    val email: String? = null,
    val userId: String? = null,
    val isSignedIn: Boolean = false,
    val userInitial: String? = initialFromEmail(email),
    val obfuscatedUserId: String? = null
) {
    companion object {
        /**
         * Example: " bob " trims to "bob" and gives "b"; a null or blank email gives null.
         */
        @JvmStatic
        fun initialFromEmail(email: String?): String? = email?.trim()?.takeUnless { it.isBlank() }?.take(1)
    }
}
