/*
 * Wraps a login challenge launch as an Action: execute hands the stored challenge type, event
 * invoker, optional hints and result launcher to the Koin-injected LoginChallengeLauncher. This
 * lets the action be built ahead of time and run later against whatever activity is current.
 */
package com.pelratra.android.common

import action.Action
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class LoginChallengeActionWithContract(
    private val challengeType: LoginChallengeType,
    private val eventInvoker: LannenexLoginPayloadEventInvoker,
    private val loginHints: List<String>? = null,
    private val activityLauncher: ActivityResultLauncher<Intent>
) : Action, KoinComponent {
    private val loginChallenge: LoginChallengeLauncher by inject()

    override fun execute(
        activity: FragmentActivity,
        fragment: Fragment?
    ) {
        // A null hint list is passed on as null rather than as an empty array, and the fragment
        // argument is not used.
        loginChallenge.launchLoginChallenge(
            activity,
            challengeType,
            eventInvoker,
            loginHints?.toTypedArray(),
            activityLauncher
        )
    }
}
