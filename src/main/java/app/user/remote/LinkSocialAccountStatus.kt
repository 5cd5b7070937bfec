/*
 * Maps link outcomes to integer codes: 0 success, 1 already linked, -1 verify.
 */
package app.user.remote

enum class LinkSocialAccountStatus(val statusValue: Int) {
    SUCCESS(statusValue = 0),
    ERROR_ACCOUNT_ALREADY_LINKED(statusValue = 1),
    WARNING_VERIFY_ACCOUNT(statusValue = -1),
}
