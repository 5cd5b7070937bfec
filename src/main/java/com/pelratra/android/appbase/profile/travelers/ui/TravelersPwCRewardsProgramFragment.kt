/*
 * Shows a rewards program picker bound to a view model scoped to the
 * travelersRewardsProgramFragment navigation graph and built with the loyalty program from the
 * navigation arguments. onViewCreated wires the binding, error dialogs, toolbar and command
 * observers, then asks the view model to load data. A choice emitted by rewardProgramChoiceCommand
 * is passed back as the navigation result before navigating up. Leaving through the toolbar or
 * finishActivityCommand goes through leaveWithoutSave, which asks for confirmation only while
 * saveEnabled is true.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.FlexOptionsFilterAccessor
import com.pelratra.android.common.view.tab.BaseFragment
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment used for choosing a rewards program.
 */
class TravelersPwCRewardsProgramFragment : BaseFragment() {

    override fun isNavigable(): Boolean = true

    private lateinit var binding: FlexOptionsFilterAccessor

    private val safeArgs: RewardsProgramFragmentArgs by navArgs()

    private val viewModel : TravelersRewardsProgramViewModel by koinNavGraphViewModel(
        navGraphId = R.id.travelersRewardsProgramFragment,
        parameters = { parametersOf(safeArgs.loyaltyProgram) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlexOptionsFilterAccessor.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the layout's data-bound LiveData to the view lifecycle rather than the fragment, so
        // updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
        setupDialogs()
        setupToolBar()
        // The result is set before navigateUp so the previous screen can read it once it is back
        // on top.
        viewModel.rewardProgramChoiceCommand.observe(viewLifecycleOwner) {
            setNavigationResult(it)
            navigateUp()
        }

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) { leaveWithoutSave(requireContext()) }
        viewModel.loadData()
    }

    private fun leaveWithoutSave(context: Context) {
        // A null saveEnabled counts as false, so the screen leaves at once without a dialog.
        if (viewModel.saveEnabled.value == true) {
            addPendingAction {
                AlertDialog.Builder(context)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD) { _, _ -> navigateUp() }
                    .setNegativeButton(R.string.CANCEL, null)
                    .show()
            }
        } else {
            navigateUp()
        }
    }

    private fun setupDialogs() {
        with(viewModel) {
            showExpectedErrorDialogCommand.observe(viewLifecycleOwner) { showExpectedErrorDialog(it) }
            showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
            showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog(false) }
        }
    }

    private fun setupToolBar() {
        // requireViewById throws if the included toolbar layout has no view with this id.
        binding.toolbarFragment.requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            leaveWithoutSave(
                it.context
            )
        }
    }
}
