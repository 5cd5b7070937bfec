/*
 * Declares one operation that triggers a fragment for a Long request key.
 */
package com.pelratra.android.common.data.user.autologin

internal interface AutoLoginTrigger {
    fun triggerFragment(requestKey: Long)
}
