package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.view.View

/**
 * What a sign-in option button (a login card) shows and does: the login_button data binding and
 * the sign-in screen's view bindings read it.
 */
interface LoginButtonViewModel {
    val isVisible: Boolean
    val isLoading: Boolean
    val isEnabled: Boolean
    val iconResId: Int
    val isIconVisible: Boolean
    val iconTintResId: Int?

    fun getLoginButtonText(context: Context): CharSequence

    fun onLoginButtonClicked(view: View)
}
