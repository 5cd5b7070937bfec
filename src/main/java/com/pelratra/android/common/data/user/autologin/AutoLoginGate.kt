package com.pelratra.android.common.data.user.autologin

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Gates actions behind the auto-login challenge when needed: [successAction] runs when the gate passes,
 * [failureCleanupAction] when it does not.
 */
internal interface AutoLoginGate {
    /**
     * Overloads for activity and fragment hosts; every action defaults to a no-op.
     */
    fun gateAutoLoginIfNeeded(
        activity: FragmentActivity,
        preGateAction: suspend () -> Unit = {},
        successAction: suspend () -> Unit = {},
        failureCleanupAction: suspend () -> Unit = {},
    )

    fun gateAutoLoginIfNeeded(
        fragment: Fragment,
        preGateAction: suspend () -> Unit = {},
        successAction: suspend () -> Unit = {},
        failureCleanupAction: suspend () -> Unit = {},
    )

    /**
     * requestKey selects which pending gate request this result completes.
     */
    fun gateLoginComplete(requestKey: Long, result: ActivityResult)
}
