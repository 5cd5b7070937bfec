package app.user2

/**
 * The social account being linked is already linked to another account. Carries no message; the
 * type alone signals the failure.
 */
class AccountAlreadyLinkedException : RuntimeException()
