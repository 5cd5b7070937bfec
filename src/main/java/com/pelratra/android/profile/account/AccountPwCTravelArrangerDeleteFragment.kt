/*
 * A confirmation dialog for removing the travel arranger passed in its arguments. It binds a view
 * model scoped to its own nav graph entry and reacts to three commands from it: finish pops the
 * dialog, failure shows an error dialog that navigates up on close, and success reloads the
 * account details and then pops. A tap on delete goes through the auto-login gate, and only the
 * gate's second callback calls the view model's delete.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.pelratra.android.AppResources
import com.pelratra.android.account.trips.pwc.BaseAccountTripsSettingsPwcDialogFragment
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.AccountCloseBindingBase
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

class AccountPwCTravelArrangerDeleteFragment : BaseAccountTripsSettingsPwcDialogFragment() {

    companion object {
        /**
         * Argument key for the arranger Parcelable; the view model factory reads it, and if it is
         * missing, null is passed as the parameter.
         */
        const val ARGUMENT_ARRANGER = "arranger"
    }

    /**
     * Scoped to the account fragment's graph entry, so the reload on success goes to a model that
     * outlives this dialog.
     */
    private val graphModel: BusinessAccountDetailsViewModel by koinNavGraphViewModel(AppResources.ViewIds.accountFragment)
    private val autoLoginGate by inject<AutoLoginGate>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val coroutineDispatchers by inject<CoroutineDispatchers>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var _binding: AccountCloseBindingBase? = null
    /**
     * Only valid between onCreateView and onDestroyView; access at any other time throws from
     * requireNotNull.
     */
    private val binding: AccountCloseBindingBase
        get() = requireNotNull(_binding) { "Binding used outside the expected lifecycle states" }

    /**
     * The parameters lambda runs only when the model is first created, so later argument changes
     * are ignored.
     */
    private val viewModel: AccountPwCTravelArrangerDeleteViewModel by koinNavGraphViewModel(
        AppResources.ViewIds.arrangerDeleteFragment,
        parameters = {
            parametersOf(requireArguments().getParcelable<Parcelable>(ARGUMENT_ARRANGER))
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AccountCloseBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        viewModel.removeFailureCommand.observe(viewLifecycleOwner) {
            // The cast fails if the host activity is not a BaseActivity.
            UnexpectedErrorDialog.Builder(activity as BaseActivity)
                .setNavigateUpOnClose(true)
                .showWithPendingAction()
        }
        viewModel.removeSuccessCommand.observe(viewLifecycleOwner) {
            // Reload is requested before popping, while the graph-scoped model is still reachable.
            graphModel.loadAccountDetails()
            findNavController().popBackStack()
        }
        binding.model = viewModel
        // Needed so data-binding expressions on the model's LiveData update with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.deleteButton.setOnClickListener {
            onDeleteClicked()
        }
    }

    // The delete button stays disabled while the auto-login gate is running.
    private fun onDeleteClicked() {
        autoLoginGate.gateAutoLoginIfNeeded(
            this,
            {
                // These callbacks run in a coroutine, so they switch to the main dispatcher before
                // touching views.
                withContext(coroutineDispatchers.main) {
                    binding.deleteButton.isClickable = false
                }
            },
            {
                // Clickability is restored before the delete starts, so the view model's state
                // governs what follows.
                withContext(coroutineDispatchers.main) {
                    binding.deleteButton.isClickable = true
                }
                viewModel.onDeleteClicked()
            },
            {
                withContext(coroutineDispatchers.main) {
                    binding.deleteButton.isClickable = true
                }
            }
        )
    }
}
