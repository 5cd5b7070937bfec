/*
 * Hosts the magic-code entry screen. It builds its view model from navigation arguments, forwards
 * global login-state changes into it, and turns the view model's command LiveData into UI actions:
 * focusing the first digit, hiding the keyboard, showing error dialogs, or finishing the host
 * activity. When closeCommand fires, the activity finishes with RESULT_OK and the email as a
 * result. All observers are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package com.pelratra.android.login.magiccode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.databinding.MagicCodeConfirmationBinding
import app.android.extensions.hideKeyboard
import navigation.NavigationType as NavigationActionType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation is delegated to a NavigationController set up for back navigation and this screen's
 * tracking info; registerNavigation in onViewCreated connects it to this fragment.
 */
class MagicCodeConfirmationFragment : BaseFragment(), NavigationHost by NavigationController(
    NavigationActionType.NAVIGATION_BACK,
    LannenexActivityInfoImpl(
        Vertical.UNKNOWN,
        "login",
        "magic-code-confirmation"
    ),
) {

    private var _binding: MagicCodeConfirmationBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    private val binding get() = _binding!!

    private val safeArgs: MagicCodeConfirmationFragmentArgs by navArgs()
    private val viewModel: MagicCodeViewModel by viewModel {
        // Runs only when the view model is first created. Koin matches these parameters by
        // position, so their order must fit the view model's definition.
        parametersOf(
            safeArgs.email,
            safeArgs.requestId,
            safeArgs.showLoading,
            safeArgs.newUser,
            safeArgs.autoLogin,
        )
    }

    private val loginStateLiveData: LoginStateLiveData by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MagicCodeConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not keep a destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets data-binding expressions observe LiveData and stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        registerNavigation(this, viewModel, binding)

        // Null login states are ignored; only non-null states reach the view model.
        loginStateLiveData.observe(viewLifecycleOwner) { loginState ->
            loginState?.let(viewModel::onLoginStateUpdate)
        }

        viewModel.onCodeComplete.observe(viewLifecycleOwner) {
            viewModel.onCodeComplete()
        }

        binding.toolbar.setNavigationOnClickListener {
            // The keyboard is hidden before the back dispatch so it does not stay open over the
            // previous screen.
            requireActivity().hideKeyboard()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
        }

        // postValue applies the value later on the main thread, not immediately.
        viewModel.showCodeCompletion.postValue(false)
        viewModel.requestFocusCommand.observe(viewLifecycleOwner) {
            // Touch-mode focusability is enabled first so requestFocus can succeed while the
            // device is in touch mode.
            binding.verificationCodes.firstDigit.isFocusableInTouchMode = true
            binding.verificationCodes.firstDigit.requestFocus()
        }

        viewModel.verificationCode.observe(viewLifecycleOwner) {
            val text = viewModel.verificationCode.value
            val isTrue = text?.length == 6 && viewModel.finishActivityCommand.equals(false)
            viewModel.errorMessageVisibility.postValue(isTrue)
        }

        // The !! means a null error code emitted here throws.
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) { magicCodeApiErrorInt ->
            showExpectedErrorDialog(magicCodeApiErrorInt!!)
        }

        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            // Uses activity? rather than requireActivity, so a detached fragment simply skips
            // this.
            activity?.hideKeyboard()
        }

        viewModel.closeCommand.observe(viewLifecycleOwner) { email ->
            requireActivity().apply {
                setResult(Activity.RESULT_OK, Intent().apply { putExtra(KEY_EMAIL, email) })
                finish()
            }
        }
    }

    companion object {
        /**
         * Callers read the returned email from the result Intent under this key.
         */
        const val KEY_EMAIL = "MagicCodeConfirmationFragment.KEY_EMAIL"
    }
}
