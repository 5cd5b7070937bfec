/*
 * Action that passes the activity, the challenge type and the event invoker to a
 * LoginChallengeLauncher resolved through Koin; the fragment argument is ignored.
 */
package com.pelratra.android.common

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class LoginChallengeAction(
    private val challengeType: LoginChallengeType,
    private val eventInvoker: LannenexLoginPayloadEventInvoker
) : Action, KoinComponent {

    /**
     * Resolved lazily by Koin on first execute, so a missing definition fails then rather than at
     * construction; as a body property it is not part of the data-class equality.
     */
    private val loginChallenge: LoginChallengeLauncher by inject()

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        loginChallenge.launchLoginChallenge(activity, challengeType, eventInvoker)
    }
}
