/*
 * Turns each login type in the SSO command's metadata into a clickable list item. A click emits a
 * one-shot event carrying the email, the code verifier and that type's authentication URL.
 */
package com.pelratra.android.login.sso

import action.Action
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.login.magiccode.model.AuthMetadataLoginType

class SSOViewModel(
    app: Application,
    private val openSSOCommand: OpenSSOCommand,
) : BaseViewModel(app) {

    val loadingVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val commandAction = SingleLiveEvent<Action>()
    val openSSOWebViewCommand = SingleLiveEvent<Triple<String, String, String>>()
    val eventInvoker = openSSOCommand.eventInvoker

    /**
     * Built once when the view model is created, with one item per login type; an empty list
     * yields no items.
     */
    val items = openSSOCommand.authMetadataLoginTypesResponse.loginType.map { loginType: AuthMetadataLoginType ->
        SSOLoginMethodItem(loginType.loginDescription) {
            openSSOWebViewCommand.setValue(
                Triple(openSSOCommand.email, openSSOCommand.codeVerifier, loginType.authenticationUIUrl.orEmpty()))
        }
    }
}
