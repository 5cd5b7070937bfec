/*
 * Checks for user prompts on a pending-action activity, root-level or not.
 */
package com.pelratra.android.common.view

import pendingaction.PendingActionActivity

interface UserPromptChecker {
    fun checkForUserPrompts(owner: PendingActionActivity, isRootLevelActivity: Boolean)
}
