/*
 * Hosts the registration screen, with email and eventInvoker taken from navigation arguments and
 * passed to its view model. The fragment itself does no work: it forwards button clicks and
 * login-state changes to the view model. It turns the view model's commands into dialogs or into
 * finishing the activity. Navigation and tracking come from the NavigationController that it
 * delegates to.
 */
package com.pelratra.android.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.databinding.RegisterFragmentBinding
import navigation.NavigationType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Delegates NavigationHost to a controller configured for back navigation and tagged with
 * "login"/"register" activity info.
 */
class RegisterFragment : BaseFragment(), NavigationHost by NavigationController(
    NavigationType.NAVIGATION_BACK,
    LannenexActivityInfoImpl(
        Vertical.UNKNOWN,
        "login",
        "register",
    ),
) {

    // binding related
    private var _binding: RegisterFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    // login state
    private val loginStateLiveData: LoginStateLiveData by inject<LoginStateLiveData>()

    // view model
    private val safeArgs by navArgs<RegisterFragmentArgs>()
    private val viewModel by viewModel<RegisterViewModel> {
        parametersOf(safeArgs.email, safeArgs.eventInvoker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RegisterFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, unlike the delete sheet, so the binding is already gone while the
        // base class tears down.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Gives the delegated controller this fragment, the view model and the binding.
        registerNavigation(
            this,
            viewModel,
            binding,
        )

        // Passes the activity so the view model can act on it directly.
        binding.button.setOnClickListener { viewModel.onButtonClick(requireActivity()) }

        viewModel
            .showNoInternetDialogCommand
            .observe(viewLifecycleOwner) { showNoInternetDialog() }

        // Every login-state emission reaches the view model while the view is alive.
        loginStateLiveData
            .observe(viewLifecycleOwner) { viewModel.onLoginStateChanged(it) }

        viewModel
            .showUnexpectedErrorDialogCommand
            .observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }

        // The payload is force-unwrapped, so a null emission throws.
        viewModel
            .showExpectedErrorDialogCommand
            .observe(viewLifecycleOwner) { showExpectedErrorDialog(it!!) }

        // Finishes the whole host activity, not just this fragment.
        viewModel
            .closeCommand
            .observe(viewLifecycleOwner) { requireActivity().finish() }

        viewModel
            .showErrorDialogCommand
            .observe(viewLifecycleOwner) {
                SimpleDialog.showDialog(
                    parentFragmentManager,
                    it,
                )
            }
    }
}
