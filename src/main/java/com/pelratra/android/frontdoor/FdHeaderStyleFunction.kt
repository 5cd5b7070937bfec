package com.pelratra.android.frontdoor

/**
 * Suspend function reference that forwards header style updates to the main fragment.
 */
class FdHeaderStyleFunction(private val fragment: FrontDoorMainFragment) {
    /**
     * Operator invoke lets an instance be called like a suspend function.
     */
    suspend operator fun invoke(value: FrontDoorV3HeaderStyle) = fragment.updateFdHeaderStyle(value)
}
