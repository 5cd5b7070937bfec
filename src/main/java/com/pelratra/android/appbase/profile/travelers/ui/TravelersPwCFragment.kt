/*
 * Shows the travelers screen by binding its layout to a TravelersViewModel shared across the
 * travelers navigation graph, and turns the model's one-shot commands into dialogs, toolbar
 * changes and navigation to the traveler form. onCreateView inflates the binding. onViewCreated
 * then wires the binding, dialogs, toolbar and add/edit observers before calling loadData, so
 * every observer is registered before loading starts.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.FragmentTravelersPwCBinding
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.errors.ExpectedErrorDialog
import org.koin.androidx.navigation.koinNavGraphViewModel

class TravelersPwCFragment : BaseFragment() {
    private lateinit var binding: FragmentTravelersPwCBinding
    /**
     * Set in setupToolBar and null until then, so the visibility observer's safe call does nothing
     * before the menu is inflated.
     */
    private var addMenuItem: MenuItem? = null

    // Shared with the other screens of the travelers navigation graph
    private val viewModel by koinNavGraphViewModel<TravelersViewModel>(R.id.travelersFragment)

    /**
     * Read through the binding on each access, so it is only usable after onCreateView has
     * assigned binding.
     */
    private val toolbar: Toolbar get() = binding.toolbarFragment.requireViewById(R.id.toolbar)

    override fun isNavigable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTravelersPwCBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupDialogs() {
        viewModel.let {
            it.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(true) }
            it.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog(true) }
            it.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) { showExpectedErrorDialog(it) }
            // In debug mode the message and its failed fields are shown in a dialog queued through
            // addPendingAction; otherwise only the message goes to the shared expected-error
            // dialog.
            it.showValidationErrorDialogCommand.observe(viewLifecycleOwner) { (message, failedFields) ->
                if (applicationSettings.isDebugMode) {
                    addPendingAction {
                        ExpectedErrorDialog.withMessage(message, failedFields)
                            .show(childFragmentManager, "ExpectedErrorDialog.TAG")
                    }
                } else {
                    showExpectedErrorDialog(message)
                }
            }
        }
    }

    private fun setupToolBar() {
        viewModel.let {
            it.regularContentVisible.observe(viewLifecycleOwner) {
                // A null value hides the add item, the same as false.
                addMenuItem?.isVisible = it == true
            }
        }
        with(toolbar) {
            inflateMenu(R.menu.actionbar_account_traveler_menu)
            addMenuItem = menu.findItem(R.id.add)
            // Toolbar clicks go through onOptionsItemSelected, so the add item is handled in one
            // place.
            setOnMenuItemClickListener { item ->
                onOptionsItemSelected(item)
            }
            setNavigationOnClickListener {
                // The navigation icon finishes the whole host activity instead of popping the
                // navigation back stack.
                activity?.finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the add item to mark the click as handled; any other item falls back to
        // the base handling.
        return if (item.itemId == R.id.add) {
            viewModel.onTravelerAddClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        setupDialogs()
        setupToolBar()

        viewModel.let {
            it.travelerAddCommand.observe(viewLifecycleOwner) {
                // A null argument opens the form for a new traveler, while the edit command passes
                // its emitted value.
                findNavController().navigate(TravelerFormDirections.travelerForm(null))
            }
            it.travelerEditCommand.observe(viewLifecycleOwner) {
                findNavController().navigate(TravelerFormDirections.travelerForm(it))
            }
            it.travelerCompanionAddCommand.observe(viewLifecycleOwner) {
                findNavController().navigate(TravelerFormDirections.travelerFormCompanion(null))
            }
            it.travelerCompanionEditCommand.observe(viewLifecycleOwner) {
                findNavController().navigate(TravelerFormDirections.travelerFormCompanion(it))
            }
        }

        // Called last so that results and errors from loading reach observers that are already in
        // place.
        viewModel.loadData()
    }
}
