/*
 * Runs the auto-login challenge from a fragment with no UI of its own. On its first creation it
 * launches the challenge through LoginChallengeLauncher. When the activity result returns, it
 * removes itself and passes that result, together with the request key from its arguments, to
 * AutoLoginGate. The result callback is registered in a field initializer, because AndroidX needs
 * this done before the fragment is created.
 */
package com.pelratra.android.common.data.user.autologin

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import org.koin.android.ext.android.get

internal class AutoLoginGateFragment : Fragment() {
    /**
     * Both dependencies are fetched from Koin the first time they are used, not when the fragment
     * is constructed.
     */
    private val autoLoginGate: AutoLoginGate by lazy { get() }
    private val loginChallengeLauncher: LoginChallengeLauncher by lazy { get() }

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
        parentFragmentManager.beginTransaction().remove(this).commit()
        // requireArguments throws if the fragment was added without arguments, and a bundle that
        // lacks the key returns 0.
        autoLoginGate.gateLoginComplete(
            requireArguments().getLong(REQUEST_KEY_ARGUMENT),
            activityResult,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the challenge is already running, and its result still arrives through
        // loginLauncher, so launching again would start a second challenge.
        if (savedInstanceState != null) return
        val activity = requireActivity()
        loginChallengeLauncher.launchLoginChallenge(
            activity,
            LoginChallengeType.AUTO_LOGIN,
            LannenexLoginPayloadEventInvoker.AUTO_LOGIN,
            null,
            loginLauncher,
        )
    }

    companion object {
        internal const val REQUEST_KEY_ARGUMENT = "requestKey"
    }
}
