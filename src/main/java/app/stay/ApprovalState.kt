/*
 * Enumerates six approval states, whose ordinals run from CREATED at zero to APPROVAL_INVALID at
 * five.
 */
package app.stay

enum class ApprovalState {
    CREATED,
    PENDING,
    APPROVED,
    REJECTED,
    DELETED,
    APPROVAL_INVALID
}
