/*
 * Shows a security check page in a web view and tells the caller whether it was passed. Callers
 * launch it through the result contract, which builds the launch intent from the server URL for
 * the check path. The activity inspects each URL it is asked to load, and once navigation leaves
 * the check path it sets an OK result carrying a success flag and finishes. If the activity closes
 * without that result, the contract reads the missing intent or flag as false.
 */
package com.pelratra.android.elvavo.results.list.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.web.WebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CaptchaVerificationWebViewActivity : WebViewActivity() {

    companion object : KoinComponent {

        private const val CAPTCHA_VERIFICATION_PATH = "/security/check"
        private const val VERIFICATION_SUCCESS = "VERIFICATION_SUCCESS"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            // Settings are resolved from Koin on every call; the !! below throws if no server URL
            // comes back for the path.
            val applicationSettings: ApplicationSettings = get()

            return WebViewActivity.getIntent(
                context = context,
                title = context.getString(R.string.SECURITY_CHECK_TITLE),
                url = applicationSettings.getServerUrl(CAPTCHA_VERIFICATION_PATH)!!,
                showMenu = false,
                cls = CaptchaVerificationWebViewActivity::class.java
            )
        }

        @JvmStatic
        fun getStartForResultContract(): ActivityResultContract<Unit, Boolean> = StartForResultContract()

        private class StartForResultContract : ActivityResultContract<Unit, Boolean>() {

            override fun createIntent(context: Context, input: Unit): Intent {
                return getIntent(context)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // A null intent, as when the user backs out, and an intent without the extra both
                // give false; resultCode is not checked.
                return intent?.getBooleanExtra(VERIFICATION_SUCCESS, false) ?: false
            }
        }
    }

    override fun shouldOverrideUrlLoading(url: String) {
        // A URL with no path yields null, and null == false is false, so such loads never end the
        // check. The match is a case-insensitive prefix: "/SECURITY/CHECK/step" stays on the page,
        // while "/search" ends it.
        val urlPath = Uri.parse(url).path

        // CAPTCHA verification is done in case the URL is NOT the CAPTCHA_VERIFICATION_PATH
        if (urlPath?.startsWith(CAPTCHA_VERIFICATION_PATH, ignoreCase = true) == false) {
            Intent().putExtra(VERIFICATION_SUCCESS, true).also { result ->
                setResult(Activity.RESULT_OK, result)
            }

            // finish() comes after setResult so the success intent is delivered to the caller.
            finish()
        }
    }
}
