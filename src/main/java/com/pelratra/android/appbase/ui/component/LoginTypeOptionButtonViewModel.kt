package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One sign-in option (email, Google, Naver, re-login): its state, its label given as text or as a
 * string resource (text wins), and its icon, shown only when [hasLogo] and an icon is given.
 */
class LoginTypeOptionButtonViewModel(
    private val visible: Boolean,
    private val loading: Boolean = false,
    private val enabled: Boolean = true,
    @StringRes private val textId: Int? = null,
    private val text: CharSequence? = null,
    private val hasLogo: Boolean = false,
    @DrawableRes private val icon: Int? = null,
    @ColorRes private val iconTint: Int? = null,
    private val onClicked: () -> Unit,
) : LoginButtonViewModel {

    override val isVisible: Boolean get() = visible
    override val isLoading: Boolean get() = loading
    override val isEnabled: Boolean get() = enabled
    override val iconResId: Int get() = icon ?: 0
    override val isIconVisible: Boolean get() = hasLogo && icon != null
    override val iconTintResId: Int? get() = iconTint

    override fun getLoginButtonText(context: Context): CharSequence =
        text ?: textId?.let { context.getString(it) } ?: ""

    override fun onLoginButtonClicked(view: View) {
        onClicked()
    }
}
