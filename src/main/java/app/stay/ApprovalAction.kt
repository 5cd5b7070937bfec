/*
 * Pairs an approval state, which may be null, with a user-action flag.
 */
package app.stay

data class ApprovalAction(
    val action: ApprovalState?,
    val isUserAction: Boolean
)
