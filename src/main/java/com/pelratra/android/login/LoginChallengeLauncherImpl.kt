/*
 * Starts the login/signup activity as a login challenge. Each caller-facing overload first returns
 * with an error log when the no-personal-data feature flag is on, then stores the calling
 * activity's Lannenex parameters in preferences and builds an intent carrying the challenge type
 * and event invoker as extras. The activity and fragment overloads use startActivityForResult with
 * the REQUEST_LOGIN_SIGNUP request code, while the other overload hands the intent to a supplied
 * result launcher. launchLoginChallengeForLoginTypeDisabled starts the same activity from the
 * application context when there is no calling screen.
 */
package com.pelratra.android.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.preferences.BasePreferences

class LoginChallengeLauncherImpl(
    private val applicationContext: Context,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val appConfig: AppFeatureConfig,
    private val coreSettingsRepository: BasePreferences
) : LoginChallengeLauncher {

    @Deprecated(
        message = "If you still need to use this please write a method to explain why so it can be re-added",
        replaceWith = ReplaceWith("launchLoginChallenge(activity, challengeType, eventInvoker, loginHints, resultLauncher)")
    )
    override fun launchLoginChallenge(
        activity: Activity,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>?,
    ) {
        // The flag is checked before anything else, so nothing is written to preferences when
        // login is disabled.
        if (appConfig.Feature_Server_NoPersonalData()) {
            // login disabled, do not perform
            Logger.error(null, "Should not be calling this because login is disabled!")
            return
        }

        // The parameters are stored before the activity starts, so they describe the screen that
        // launched the challenge.
        registerActivityInfo(activity)
        // The request code comes from an integer resource, so the result returns to this
        // activity's onActivityResult with that code.
        activity.startActivityForResult(newIntent(activity, challengeType, eventInvoker), activity.resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP))
    }

    override fun launchLoginChallenge(
        activity: Activity,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>?,
        resultLauncher: ActivityResultLauncher<Intent>,
    ) {
        if (appConfig.Feature_Server_NoPersonalData()) {
            // login disabled, do not perform
            Logger.error(null, "Should not be calling this because login is disabled!")
            return
        }

        registerActivityInfo(activity)
        val intent = newIntent(activity, challengeType, eventInvoker)
        // The result goes to the callback the caller registered with this launcher, not to
        // onActivityResult.
        resultLauncher.launch(intent)
    }

    @Deprecated(
        message = "If you still need to use this please write a method to explain why so it can be re-added",
        replaceWith = ReplaceWith("launchLoginChallenge(fragment, challengeType, eventInvoker, loginHints, resultLauncher)")
    )
    override fun launchLoginChallenge(
        fragment: Fragment,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
        loginHints: Array<String>?,
    ) {
        if (appConfig.Feature_Server_NoPersonalData()) {
            // login disabled, do not perform
            Logger.error(null, "Should not be calling this because login is disabled!")
            return
        }

        // requireActivity throws IllegalStateException if the fragment is not attached, before any
        // parameters are stored.
        val activity = fragment.requireActivity()
        registerActivityInfo(activity)
        // Starting through the fragment routes the result to the fragment's onActivityResult
        // rather than the activity's.
        fragment.startActivityForResult(newIntent(activity, challengeType, eventInvoker), activity.resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP))
    }

    private fun newIntent(
        context: Context,
        challengeType: LoginChallengeType,
        eventInvoker: LannenexLoginPayloadEventInvoker,
    ) = Intent(context, LoginSignupActivity::class.java).apply {
        // Both extras hold enum constant names, so the receiving side can map them back with
        // valueOf.
        putExtra("com.pelratra.android.previewActivityType", challengeType.name)
        putExtra("com.pelratra.android.eventInvoker", eventInvoker.name)
    }

    private fun registerActivityInfo(activity: Activity) {
        val info = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        // The vertical name, page type, page subtype and URI are taken from the extractor's result
        // and stored in one call.
        coreSettingsRepository.setLoginChallengeLannenexParameters(info.verticalName, info.pageType, info.pageSubtype, info.uri)
    }

    override suspend fun launchLoginChallengeForLoginTypeDisabled() {
        // With no calling activity, placeholder "unknown" values and nulls are stored instead of
        // extracted activity info; this path has no feature flag check.
        coreSettingsRepository.setLoginChallengeLannenexParameters("unknown", "unknown", null, null)
        val intent = newIntent(applicationContext, LoginChallengeType.LOGIN_TYPE_DISABLED, LannenexLoginPayloadEventInvoker.UNDEFINED)
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-Activity
        // context such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }
}
