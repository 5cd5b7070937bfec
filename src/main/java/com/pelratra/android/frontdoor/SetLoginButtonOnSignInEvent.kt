/*
 * On any sign-in event, recomputes login button visibility into the given MediatorLiveData without
 * reading the event; unlike the boolean variant, it fires no command.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData
import signin.SignInEvent

private class SetLoginButtonOnSignInEvent(
    private val data: MediatorLiveData<Boolean>,
    private val model: FrontDoorViewModel
) : (SignInEvent) -> Unit {
    override fun invoke(event: SignInEvent) {
        data.value = model.canShowLoginButton()
    }
}
