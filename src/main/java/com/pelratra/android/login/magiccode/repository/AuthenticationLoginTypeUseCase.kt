/*
 * Contract for turning a server error from an email login attempt into the next UI action, given
 * the email, caller details and the delegate and launcher that the resulting action may need.
 */
package com.pelratra.android.login.magiccode.repository

import action.Action
import androidx.activity.result.ActivityResultLauncher
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.error.IrisErrorResponse
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

interface AuthenticationLoginTypeUseCase {
    suspend fun handleEmailErrorStates(
        exception: IrisErrorResponse,
        email: String,
        eventInvoker: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        isAutoLogin: Boolean,
        navigationViewModelDelegate: NavigationViewModelDelegate,
        captchaVerificationContract: ActivityResultLauncher<Unit>,
    ): Action
}
