/*
 * Shows the first delete-account screen, binds the navigation-graph-scoped view model to its
 * layout and reacts to that view model's commands. A continue tap passes through the auto-login
 * gate before reaching the view model. The view model then signals one of four outcomes: finish
 * the activity, show an error dialog, navigate to the confirmation screen, or show an email-link
 * dialog. The layout binding is valid only between onCreateView and onDestroyView.
 */
package com.pelratra.android.profile.account.deleteaccount

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.DeleteAccountBinding
import navigation.NavigationType
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * Delegates the navigation-host behaviour to a controller configured for back navigation, with
 * tracking info for the profile vertical, "account" and "delete-account".
 */
class DeleteAccountFragment :
    BaseFragment(),
    NavigationHost by NavigationController(
        NavigationType.NAVIGATION_BACK,
        LannenexActivityInfoImpl(
            Vertical.PROFILE,
            "account",
            "delete-account",
        ),
    ) {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: DeleteAccountBinding? = null
        
    private val binding get() = _binding!!

    private val autoLoginGate: AutoLoginGate by inject()

    // Shared with the rest of the delete-account navigation graph
    val viewModel: DeleteAccountIntroViewModel by koinNavGraphViewModel(AppResources.ViewIds.deleteAccountFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData used in the layout's binding expressions update only while the view's
        // lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        setupObservers()
        viewModel.commandAction bindTo this
        registerNavigation(this, viewModel, binding)

        binding.continueButton.setOnClickListener {
            // onContinueClicked runs only as the gate's successAction, so the view model never
            // sees a tap the gate does not let through.
            autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
                viewModel.onContinueClicked()
            })
        }
    }

    private fun setupObservers() {
        // Every observer here is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and cannot act on a dead view.
        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }

        viewModel.continueVerificationCode.observe(viewLifecycleOwner) {
            // The triple's elements are passed by position, so their order must match the action's
            // parameter order.
            findNavController().navigate(DeleteAccountFragmentDirections.actionToDeleteAccountConfirmationFragment(it.first, it.second, it.third))
        }

        viewModel.continueEmailLink.observe(viewLifecycleOwner) {
            // Only the second element of the emitted value is formatted into the dialog message.
            val message = getString(AppResources.StringResources.DELETE_ACCOUNT_ALERT_DIALOG_MESSAGE, it.second)
            BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireContext())
                .setTitle(AppResources.StringResources.DELETE_ACCOUNT_ALERT_DIALOG_TITLE)
                .setMessage(message)
                .setNegativeButton(AppResources.StringResources.OK) { positive, _ ->
                    positive.dismiss()
                    // The safe call skips finishing if the fragment is no longer attached to an
                    // activity when OK is tapped.
                    activity?.finish()
                }
                .setPositiveButton(AppResources.StringResources.ACCOUNT_OPEN_EMAIL_BUTTON) { positive, _ ->
                    positive.dismiss()
                    // Unlike the OK button, this choice leaves the activity open and asks the view
                    // model to open a mail client.
                    viewModel.openMailClick(requireContext())
                }.show()
        }
    }
}
