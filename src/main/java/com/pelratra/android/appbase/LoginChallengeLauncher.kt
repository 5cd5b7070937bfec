/*
 * A contract for starting a login challenge of a given LoginChallengeType from an activity or
 * fragment, with an event invoker and optional login hints. The two overloads without a result
 * launcher are deprecated in favor of the activity one that takes an
 * ActivityResultLauncher<Intent>.
 */
package com.pelratra.android.appbase

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker

interface LoginChallengeLauncher {
    @Deprecated("Use the overload with an ActivityResultLauncher")
    fun launchLoginChallenge(
        activity: Activity,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>? = null
    )

    /**
     * loginHints sits before resultLauncher, so a caller skipping hints must name resultLauncher.
     */
    fun launchLoginChallenge(
        activity: Activity,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>? = null,
        resultLauncher: ActivityResultLauncher<Intent>
    )

    @Deprecated("Use the overload with an ActivityResultLauncher")
    fun launchLoginChallenge(
        fragment: Fragment,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>? = null
    )

    suspend fun launchLoginChallengeForLoginTypeDisabled()
}
