/*
 * Completes a Naver sign-in through a Chrome Custom Tabs flow, falling back to the
 * WebViewLoginActivity flow when that is unavailable. The Naver redirect arrives in onNewIntent.
 * There the caller's package is checked, the access token is parsed from the redirect URI, and the
 * result is returned as OK with the token or as CANCELED.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.Intent
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import org.koin.core.component.KoinComponent

class NaverLoginActivity : AuthChromeTabsActivity() {

    override val redirectUrl: String get() = applicationSettings.getServerUrl("/k/run/naverauth/redirect")!!

     /**
      * Called by the base activity when the custom tab flow cannot be used, and opens the web view
      * login screen instead.
      */
     override val fallbackAction: () -> Unit = {
        val fallbackIntent = WebViewLoginActivity.getNaverWebViewLoginActivityIntent(this)
        fallbackActionLauncher.launch(fallbackIntent)
     }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // callingActivity is only set when this activity was started for a result, so a null
        // caller also fails this fixed-package comparison and the activity finishes without
        // setting a result.
        if (callingActivity?.packageName != "com.cf.flightsearch") {
            Logger.errorWithExtras(message = "Naver Login callback called from untrusted package") {
                addExtra(
                    "callingPackageName",
                    callingActivity?.packageName
                )
            }
            finish()
            return
        }
        val uri = intent.data
        val uri2 = uri?.toString()

        if (uri2 != null) {
            val naverParser = NaverAccessTokenParser(uri2, applicationSettings)
            if (naverParser.isNaverRedirect() && naverParser.getAccessToken() != null) {
                // The incoming redirect intent itself is returned as the result data, so the
                // caller gets the redirect URI along with the token extra.
                intent.putExtra("com.pelratra.android.web.WebViewLoginActivity.NAVER_ACCESS_TOKEN_KEY", naverParser.getAccessToken())
                setResult(Activity.RESULT_OK, intent)
                finish()
                return
            }
        }

        // Reached when there is no URI, it is not a Naver redirect, or it carries no token; a null
        // URI is logged as the text "null".
        Logger.errorWithExtras(TAG, "Naver: error completing login") { addExtra("URI", uri2.toString()) }

        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object : KoinComponent {
        private const val TAG = "NaverLoginActivity"

        /**
         * Returns the web view login intent rather than an intent for this activity, so
         * startForResult opens the WebViewLoginActivity flow directly.
         */
        fun getIntent(activity: Activity): Intent {
            return WebViewLoginActivity.getNaverWebViewLoginActivityIntent(activity)
        }

        @JvmStatic
        fun startForResult(activity: Activity){
            val requestCode = activity.resources.getInteger(AppResources.IntegerIds.REQUEST_CODE_PICK_NAVER_LOGIN)
            activity.startActivityForResult(getIntent(activity), requestCode)
        }
    }
}
