/*
 * Shows account details from a view model shared across the account navigation graph, and turns
 * that view model's one-shot commands into dialogs and navigation. The view binding exists only
 * between onCreateView and onDestroyView, and the binding getter throws outside that window.
 * Account details are reloaded on every resume. The arranger exclusive-mode card is redrawn from a
 * state flow that is collected while the view is started. Clicks on that card go through an
 * auto-login gate before they reach the view model.
 */
package com.pelratra.android.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pelratra.android.R
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.account.privacy.ArrangerExclusiveModeState
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.AccountPwcFragmentBinding
import com.pelratra.android.errors.UnexpectedErrorDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel

class AccountPwCFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep destroyed
     * views alive between the two.
     */
    private var _binding: AccountPwcFragmentBinding? = null

    private val binding: AccountPwcFragmentBinding
        get() = requireNotNull(_binding) { "Binding used outside the expected lifecycle states" }

    // Shared with the other destinations of the account navigation graph
    private val viewModel by koinNavGraphViewModel<BusinessAccountDetailsViewModel>(R.id.accountFragment)

    private val autoLoginGate: AutoLoginGate by inject()

    /**
     * Goes through binding, so it can only be read while the view exists.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.requireViewById(R.id.toolbar)

    private fun addTravelArranger() {
        findNavController().navigate(R.id.accountToAddArranger)
    }

    private fun deleteTravelArranger(arranger: BusinessAccount) {
        // The destination receives the selected arranger as a parcelable under the key "arranger".
        findNavController().navigate(R.id.accountToDeleteArranger, Bundle().apply {
            putParcelable("arranger", arranger)
        })
    }

    private fun onTravelArrangersExclusiveModeClick() {
        // The view model is told about the click only from inside the gate's success action.
        autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
            viewModel.onTravelArrangersExclusiveModeClick()
        })
    }

    /**
     * Declared as an extension so the flow collector can call it on each emitted state. Loading
     * hides the switch but leaves its checked value as it was. Gone hides only the card and leaves
     * the switch and spinner visibility as last set; Checked and Unchecked set both again when the
     * card returns.
     */
    internal fun ArrangerExclusiveModeState.updateArrangerExclusiveModeState() {
        when (this) {
            ArrangerExclusiveModeState.Checked -> {
                binding.arrangersExclusiveSwitch.visibility = View.VISIBLE
                binding.arrangersExclusiveLoading.visibility = View.GONE
                binding.arrangersExclusiveSwitch.isChecked = true
                binding.arrangersExclusiveCardView.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Unchecked -> {
                binding.arrangersExclusiveSwitch.visibility = View.VISIBLE
                binding.arrangersExclusiveLoading.visibility = View.GONE
                binding.arrangersExclusiveSwitch.isChecked = false
                binding.arrangersExclusiveCardView.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Loading -> {
                binding.arrangersExclusiveSwitch.visibility = View.GONE
                binding.arrangersExclusiveLoading.visibility = View.VISIBLE
                binding.arrangersExclusiveCardView.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Gone -> {
                binding.arrangersExclusiveCardView.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Menu item clicks on the toolbar are forwarded to onOptionsItemSelected in onViewCreated.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AccountPwcFragmentBinding.inflate(inflater, container, false).apply {
            model = viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the add or delete arranger screens reloads
        // the details.
        viewModel.loadAccountDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout's data-binding expressions on model observe LiveData for the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, Observer {
            UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
                .setFinishActivityOnClose(true)
                .showWithPendingAction()
        })
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, Observer {
            showNoInternetDialog(true)
        })
        viewModel.addTravelArrangerCommand.observe(viewLifecycleOwner, Observer {
            addTravelArranger()
        })
        viewModel.removeTravelArrangerCommand.observe(viewLifecycleOwner, Observer {
            // A null payload is ignored instead of opening the delete screen with no arranger.
            deleteTravelArranger(it ?: return@Observer)
        })
        val switchState = viewModel.travelArrangersExclusiveModeSwitchState
        val lifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle starts collecting at each start and cancels at stop, so binding is
        // only touched while the view is started.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                switchState.collect {
                    it.updateArrangerExclusiveModeState()
                }
            }
        }

        toolbar.setOnMenuItemClickListener {
            onOptionsItemSelected(it)
        }

        toolbar.setNavigationOnClickListener {
            // The navigation icon finishes the whole activity rather than popping this fragment.
            activity?.finish()
        }

        binding.arrangersExclusiveCardView.setOnClickListener {
            onTravelArrangersExclusiveModeClick()
        }
    }
}
