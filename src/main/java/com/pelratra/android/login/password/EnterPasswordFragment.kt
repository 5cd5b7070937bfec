/*
 * Runs the password-entry step of login. It inflates a data-binding layout and binds it to a
 * ServerSwitchPasswordViewModel built from navigation arguments. One-shot commands from that view
 * model become dialogs, keyboard hiding, closing the activity, or a jump into the reset-password
 * flow. Login state changes are fed back into the view model. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.pelratra.android.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.android.extensions.hideKeyboard
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.databinding.LoginPasswordBindingBase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import navigation.NavigationType as NavigationButtonType

/**
 * Navigation chrome is delegated to a NavigationController set up with a back button and tracking
 * info for the "login" / "enter-password" screen.
 */
class EnterPasswordFragment :
    BaseFragment(),
    NavigationHost by NavigationController(
        NavigationButtonType.NAVIGATION_BACK,
        LannenexActivityInfoImpl(Vertical.UNKNOWN, "login", "enter-password")
    ) {

    private val loginStateLiveData: LoginStateLiveData by inject()
    private val safeArgs by navArgs<EnterPasswordFragmentArgs>()

    private var _binding: LoginPasswordBindingBase? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * The view model is created lazily on first access, with the email, event invoker and activity
     * info taken from the navigation arguments as its parameters.
     */
    private val viewModel: ServerSwitchPasswordViewModel by viewModel {
        parametersOf(
            safeArgs.email,
            safeArgs.eventInvoker,
            safeArgs.lannenexActivityInfo
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginPasswordBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view hierarchy while it
        // sits in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        registerNavigation(this, viewModel, binding)

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again when the view is recreated.
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog()
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            activity?.hideKeyboard()
        }
        viewModel.closeCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        viewModel.showErrorDialogCommand.observe(viewLifecycleOwner) {
            SimpleDialog.showDialog(parentFragmentManager, it)
        }
        viewModel.forgotPasswordCommand.observe(viewLifecycleOwner) {
            // Starts the reset flow with the email carried by the command and LOGIN as the source,
            // then finishes this activity so Back does not return to the password screen.
            startActivity(ResetPasswordActivity.createIntent(requireContext(), it, PasswordResetSource.LOGIN, safeArgs.lannenexActivityInfo))
            requireActivity().finish()
        }

        // Each login state update is passed to the view model, which decides how the screen
        // reacts.
        loginStateLiveData.observe(viewLifecycleOwner) {
            viewModel.onLoginStateUpdated(it)
        }
    }
}
