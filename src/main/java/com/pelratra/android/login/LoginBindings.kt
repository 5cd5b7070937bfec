/*
 * Binds login screen view models to generated view bindings through extension functions. The
 * content binding sets the image, texts and privacy footer, observes the Google, email and Naver
 * button view models with the view lifecycle owner, and binds both re-login buttons once. Each
 * button binding maps LoginButtonViewModel fields to a click listener, visibility, enabled state
 * and text.
 */
package com.pelratra.android.login

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.appbase.databinding.LoginCardBinding
import com.pelratra.android.appbase.databinding.ReLoginBinding
import com.pelratra.android.appbase.databinding.ReLoginSecondaryBinding
import com.pelratra.android.appbase.ui.component.LoginButtonViewModel
import com.pelratra.android.databinding.FragmentRegularLoginSignupContentBinding

fun FragmentRegularLoginSignupContentBinding.bind(viewModel: LoginSignupViewModel, viewLifecycleOwner: LifecycleOwner) {
    val context = root.context

    loginImage.setImageResource(viewModel.loginImageResId)

    heading.text = viewModel.getHeadingText(context)
    subtitle.text = viewModel.getSubtitleText(context)

    subtitle.visibility = if (viewModel.isSubtitleVisible) View.VISIBLE else View.GONE
    signupFooterText.text = viewModel.getPrivacyDisclaimerText(context)
    signupFooterText.movementMethod = LinkMovementMethod.getInstance()

    // These three rebind on each emission. The re-login views below are bound once with their
    // current values and do not pick up later changes.
    viewModel.googleViewModel.observe(viewLifecycleOwner) { googleLogin.bind(it) }
    viewModel.emailViewModel.observe(viewLifecycleOwner) { emailLogin.bind(it) }
    viewModel.naverViewModel.observe(viewLifecycleOwner) { naverLogin.bind(it) }
    reLogin.bind(viewModel.reLoginViewModel)
    reLoginSecondary.bind(viewModel.reloginSecondaryViewModel)

    signupFooterText.text = viewModel.getPrivacyDisclaimerText(context)
    // This runs after the earlier footer setup, so this movement method replaces
    // LinkMovementMethod.
    signupFooterText.movementMethod = viewModel.privacyDisclaimerMovementMethod
}

/**
 * Unlike the re-login bindings, the card also sets an icon and a progress indicator. GONE removes
 * hidden parts from the layout.
 */
fun LoginCardBinding.bind(viewModel: LoginButtonViewModel) {
    val context = root.context
    cardContainer.setOnClickListener { viewModel.onLoginButtonClicked(it) }
    cardContainer.visibility = if (viewModel.isVisible) View.VISIBLE else View.GONE
    cardContainer.isEnabled = viewModel.isEnabled
    loginTypeIcon.setImageResource(viewModel.iconResId)
    loginTypeIcon.visibility = if (viewModel.isIconVisible) View.VISIBLE else View.GONE
    loginType.text = viewModel.getLoginButtonText(context)
    progress.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
}

/**
 * Identical to ReLoginSecondaryBinding.bind: it sets only the click listener, visibility, enabled
 * state and text.
 */
fun ReLoginBinding.bind(viewModel: LoginButtonViewModel) {
    val context = root.context
    buttonContainer.setOnClickListener { viewModel.onLoginButtonClicked(it) }
    buttonContainer.visibility = if (viewModel.isVisible) View.VISIBLE else View.GONE
    buttonContainer.isEnabled = viewModel.isEnabled
    loginType.text = viewModel.getLoginButtonText(context)
}

fun ReLoginSecondaryBinding.bind(viewModel: LoginButtonViewModel) {
    val context = root.context
    buttonContainer.setOnClickListener { viewModel.onLoginButtonClicked(it) }
    buttonContainer.visibility = if (viewModel.isVisible) View.VISIBLE else View.GONE
    buttonContainer.isEnabled = viewModel.isEnabled
    loginType.text = viewModel.getLoginButtonText(context)
}
