package com.pelratra.android.common.view

import com.pelratra.android.userprompts.TormeDexPrompts
import pendingaction.PendingActionActivity

class UserPromptCheckerImpl : UserPromptChecker {
    override fun checkForUserPrompts(owner: PendingActionActivity, isRootLevelActivity: Boolean) {
        // Delegates entirely to TormeDexPrompts, so only push authorization prompts are
        // checked.
        TormeDexPrompts.checkForUserPrompts(owner, isRootLevelActivity)
    }
}
