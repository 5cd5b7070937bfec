/*
 * A screen for adding a travel arranger to a business account. It inflates a data-bound layout,
 * copies the account screens' arranger list into its own view model, and turns that view model's
 * one-shot commands into dialogs or back navigation. Arranger selections arrive as a flow and pass
 * through the auto-login gate before the view model sees them. The binding exists only between
 * onCreateView and onDestroyView, so every binding and toolbar access must happen inside that
 * window.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.AppResources
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.LookupBindingBase
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel

internal class AccountPwCTravelArrangerAddFragment : com.pelratra.android.common.view.tab.BaseFragment() {

    /**
     * Scoped to the account destination's nav graph, so this screen reads the same instance and
     * arranger list used by the other destinations in that graph.
     */
    private val graphModel: BusinessAccountDetailsViewModel by koinNavGraphViewModel(
        AppResources.ViewIds.accountFragment,
    )
    private val viewModel: AccountPwCTravelArrangerAddViewModel by koinNavGraphViewModel(
        AppResources.ViewIds.addArrangerFragment,
    )

    private val autoLoginGate: AutoLoginGate by inject()
    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view hierarchy; reading
     * binding while this is null throws.
     */
    private var _binding: LookupBindingBase? = null
    private val binding: LookupBindingBase
        get() = requireNotNull(_binding) { "Binding used outside the expected lifecycle states" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LookupBindingBase.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        // Each emitted list replaces the add screen's copy, so its view model can compare a
        // selection against the arrangers that already exist.
        graphModel.arrangers.observe(viewLifecycleOwner) {
            viewModel.existingTravelArrangers.value = it
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, {
            showUnexpectedErrorDialog(false)
        })
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, { messageId ->
            ExpectedErrorDialog.withMessage(messageId).show(
                parentFragmentManager,
                "ExpectedErrorDialog.TAG"
            )
        })
        viewModel.finishActivityCommand.observe(viewLifecycleOwner, {
            findNavController().navigateUp()
        })
        viewModel.addFailureCommand.observe(viewLifecycleOwner, {
            // The dialog is set to navigate up when closed, so a failed add also leaves this
            // screen.
            UnexpectedErrorDialog.Builder(activity as BaseActivity?)
                .setNavigateUpOnClose(true)
                .showWithPendingAction()
        })

        // Collect arranger selections only while the view is at least started
        val arrangerSelectedEvent = viewModel.arrangerSelectedEvent
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // Launched in the view lifecycle's scope, so the collection ends when the view is
        // destroyed and is not tied to the fragment's longer lifecycle.
        viewLifecycle.coroutineScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                arrangerSelectedEvent.collect {
                    onArrangerSelected(it)
                }
            }
        }

        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * The selection reaches the view model only through the auto-login gate's successAction.
     */
    private fun onArrangerSelected(businessAccount: BusinessAccount) {
        autoLoginGate.gateAutoLoginIfNeeded(
            fragment = this,
            successAction = {
                viewModel.arrangerSelected(businessAccount)
            },
        )
    }

    /**
     * Read through binding, so it throws outside the view lifecycle; the !! also throws if the
     * included toolbar layout has no view with that id.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.findViewById<Toolbar>(AppResources.ViewIds.toolbar)!!

}
