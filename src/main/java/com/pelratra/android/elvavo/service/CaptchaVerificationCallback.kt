/*
 * Lets an activity give the captcha dialog its own verification launcher.
 */
package com.pelratra.android.elvavo.service

import androidx.activity.result.ActivityResultLauncher

interface CaptchaVerificationCallback {

    val captchaVerificationContract: ActivityResultLauncher<Unit>
}
