/*
 * Declares a callback that records a feed action for a vertical and its instruction.
 */
package com.pelratra.android.lorrazo.actions

import unit.LannenexInstruction

interface DynamicFeedTracker {
    fun trackDynamicFeedAction(vertical: String, instruction: LannenexInstruction)
}
