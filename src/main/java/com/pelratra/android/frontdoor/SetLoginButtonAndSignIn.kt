/*
 * Ignores the boolean, refreshes whether the login button shows, and then fires the sign-in-or-out
 * command, in that order.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.MediatorLiveData

private class SetLoginButtonAndSignIn(
    private val data: MediatorLiveData<Boolean>,
    private val model: FrontDoorViewModel
) : (Boolean) -> Unit {
    override fun invoke(unit: Boolean) {
        data.value = model.canShowLoginButton()
        model.signInOrOutCommand.call()
    }
}
