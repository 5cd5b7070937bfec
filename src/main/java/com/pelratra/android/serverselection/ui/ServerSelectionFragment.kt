/*
 * Hosts the server selection screen: it inflates a data-binding layout, binds it to the shared
 * view model, and turns the view model's commands into error dialogs, back navigation and list
 * scrolling. Navigation behaviour comes by delegation to a NavigationController built with a close
 * icon and tracking info. In onViewCreated, the binding, the observers and the navigation
 * registration are all set up before viewModel.init(), so commands emitted during init already
 * have observers. Observers are tied to the view lifecycle and stop with the view.
 */
package com.pelratra.android.serverselection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.serverselection.R
import com.pelratra.android.serverselection.databinding.ServerSelectionBinding
import navigation.navigateBack
import org.koin.androidx.navigation.koinNavGraphViewModel
import navigation.NavigationType as NavigationIcon

internal class ServerSelectionFragment : BaseFragment(),
    NavigationHost by NavigationController(
        NavigationIcon.NAVIGATION_CLOSE,
        LannenexActivityInfoImpl(Vertical.PROFILE, "region-picker")
    ) {

    // The view model is scoped to this fragment's navigation back stack entry
    private val viewModel: ServerSelectionViewModel by koinNavGraphViewModel(R.id.serverSelectionFragment)

    // -----------------
    // View Binding
    // -----------------

    private var _binding: ServerSelectionBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ServerSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the view hierarchy after the view
        // is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData read by the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
        setupListeners()

        // initializations
        registerNavigation(this, viewModel, binding)
        viewModel.init()
    }

    // -----------------------
    // Listeners
    // -----------------------

    private fun setupListeners() {
        // Passing this fragment puts the dialog in its child manager.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            ErrorDialog.show(this, false)
        }

        // Unlike the other two error commands, this one carries a payload, which is handed to
        // showExpectedErrorDialog.
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showExpectedErrorDialog(it)
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            ErrorDialog.show(this, true)
        }

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateBack()
        }

        // The command's value is used as the adapter position to scroll the options list to.
        viewModel.scrollCommand.observe(viewLifecycleOwner) { option ->
            binding.options.scrollToPosition(option)
        }
    }

}
