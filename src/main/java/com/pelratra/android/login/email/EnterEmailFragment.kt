/*
 * Fragment for the email step of login. It builds its view model from navigation arguments and
 * wires the continue button, login-state changes and the view model's one-shot commands (dialogs,
 * keyboard hiding, closing) to the views and the host activity. Email-edit requests arrive as a
 * flow that is collected while the view is started. Each request passes through an auto-login
 * gate, which keeps the continue button disabled until the gate resolves. The binding exists only
 * between onCreateView and onDestroyView, so all view work must happen in that window.
 */
package com.pelratra.android.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.android.extensions.hideKeyboard
import action.bindTo
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ui.component.afterTextChanged
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.databinding.EnterEmailBinding
import com.pelratra.android.elvavo.results.list.common.CaptchaVerificationWebViewActivity
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationType as NavigationActionType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation-host behaviour is delegated to a NavigationController set up for back navigation with
 * fixed tracking info. registerNavigation in onViewCreated connects it to this fragment's view
 * model and binding.
 */
class EnterEmailFragment : BaseFragment(),
    NavigationHost by NavigationController(
        NavigationActionType.NAVIGATION_BACK,
        LannenexActivityInfoImpl(Vertical.UNKNOWN, "login", "enter-email")
    ) {

    /**
     * Non-null only while the view exists. It is cleared in onDestroyView so the fragment does not
     * keep views after they are destroyed.
     */
    private var _binding: EnterEmailBinding? = null

    private val safeArgs: EnterEmailFragmentArgs by navArgs()

    internal val viewModel: EnterEmailViewModel by viewModel {
        // Koin passes these parameters by position, so their order must match what the view
        // model's definition expects.
        parametersOf(
            safeArgs.email,
            safeArgs.resendRequestId,
            safeArgs.lannenexActivityInfo,
            safeArgs.submitOnStart,
            safeArgs.eventInvoker
        )
    }

    private val loginStateLiveData: LoginStateLiveData by inject()

    internal val autoLoginGate: AutoLoginGate by inject()

    internal val coroutineDispatchers: CoroutineDispatchers by inject()

    /**
     * Registered as a field initializer, while the fragment is still being constructed, which is
     * before the point where activity-result launchers must be registered. The result callback
     * does nothing here. The launcher is handed to the view model, which uses it when it starts
     * the captcha flow.
     */
    private val captchaVerificationContract = registerForActivityResult(CaptchaVerificationWebViewActivity.getStartForResultContract()) { }

    internal val binding: EnterEmailBinding
        get() {
            // Throws if it is read before onCreateView or after onDestroyView.
            return _binding!!
        }

    // Pushes the toolbar below the window insets and consumes them
    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.top
            }
            // Consuming the insets stops the toolbar's children from applying them again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showTextInputErrorMessage() {
        binding.emailInput.apply {
            setError(AppResources.string.SIGN_IN_ERROR_ENTER_EMAIL_ADDRESS)
            // The error stays visible until the user next edits the text.
            afterTextChanged { clearError() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EnterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Uses the view's lifecycle rather than the fragment's, so binding observers stop when
            // the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EnterEmailFragment.viewModel
        }
        registerNavigation(this, viewModel, binding)
        setInsets()
        // The toolbar's navigation icon finishes the whole activity instead of popping a back
        // stack. The keyboard is hidden first.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().hideKeyboard()
            requireActivity().finish()
        }
        binding.continueButton.setOnClickListener {
            viewModel.onContinueClick(requireActivity(), captchaVerificationContract)
        }
        // Only true shows the error. False leaves it in place until the user edits the text.
        viewModel.errorVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                showTextInputErrorMessage()
            }
        }
        loginStateLiveData.observe(viewLifecycleOwner) { loginState ->
            viewModel.onLoginStateChanged(loginState)
        }
        with(viewModel) {
            showNoInternetDialogCommand.observe(viewLifecycleOwner) {
                showNoInternetDialog()
            }
            hideKeyboardCommand.observe(viewLifecycleOwner) {
                activity?.hideKeyboard()
            }
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
                showUnexpectedErrorDialog(true)
            }
            closeCommand.observe(viewLifecycleOwner) {
                requireActivity().finish()
            }
            showErrorDialogCommand.observe(viewLifecycleOwner) {
                SimpleDialog.showDialog(parentFragmentManager, it)
            }
            commandAction.bindTo(this@EnterEmailFragment)
        }
        // Runs after every observer above is attached, so any command emitted by a start-time
        // login already has a listener.
        viewModel.doLoginOnStartIfNeeded(requireActivity(), captchaVerificationContract)
        viewModel.onUpdateEmailClickCommand.let { flow ->
            val lifecycle = viewLifecycleOwner.lifecycle
            lifecycle.coroutineScope.launch {
                // Collection is cancelled when the view stops and restarts when it starts again.
                // Emissions made while the view is stopped are not handled here.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { email ->
                        // Keep the continue button disabled while the auto-login gate is pending
                        autoLoginGate.gateAutoLoginIfNeeded(this@EnterEmailFragment, {
                            binding.continueButton.isEnabled = false
                        }, {
                            binding.continueButton.isEnabled = true
                            // Switches to the main dispatcher for editEmailAddress, whatever
                            // context the gate calls this callback on.
                            withContext(coroutineDispatchers.main) {
                                viewModel.editEmailAddress(email)
                            }
                        }, {
                            // The third callback re-enables the button without editing the email.
                            binding.continueButton.isEnabled = true
                        })
                    }
                }
            }
        }
    }

    companion object {
        /** The email step for a host activity that has no navigation graph: its own graph's host, started with the step's arguments. */
        fun create(
            email: String?,
            resendRequestId: String?,
            lannenexActivityInfo: LannenexActivityInfo?,
            submitOnStart: Boolean,
            eventInvoker: String?
        ) = NavHostFragment.create(
            AppResources.NavigationIds.enter_email_navigation,
            EnterEmailFragmentArgs(email, resendRequestId, eventInvoker, lannenexActivityInfo, submitOnStart).toBundle()
        )
    }
}
