/*
 * Opens the captcha verification web view activity behind the SearchVerticalLauncher interface,
 * either as a plain start or through a start-for-result contract that yields a Boolean.
 */
package com.pelratra.android.elvavo.results.list.common

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelratra.android.search.common.SearchVerticalLauncher

class CaptchaVerificationNavigator : SearchVerticalLauncher {
    override val startForResultContract: ActivityResultContract<Unit, Boolean>
        get() = CaptchaVerificationWebViewActivity.getStartForResultContract()

    override fun getIntent(context: Context): Intent = CaptchaVerificationWebViewActivity.getIntent(context)

    override fun launch(context: Context) {
        // Starts with no result callback; callers that need the Boolean use
        // startForResultContract.
        return context.startActivity(getIntent(context))
    }
}
