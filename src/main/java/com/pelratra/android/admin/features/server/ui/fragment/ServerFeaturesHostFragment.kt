/*
 * Shows the server features screen as a tabbed pager of feature lists with one shared search box,
 * driven by a ViewModel scoped to the activity. The view binding exists only between onCreateView
 * and onDestroyView. onViewCreated sets up the pager and tab titles, relays the ViewModel's dialog
 * commands, and collects the loading and cancel-button flows while STARTED. It then forwards each
 * search edit to the ViewModel, requests the features and registers navigation.
 */
package com.pelratra.android.admin.features.server.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.admin.features.server.ui.viewmodel.ServerFeaturesViewModel
import com.pelratra.android.common.view.NavigationDelegateImpl
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseTabFragment
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import databinding.FragmentServerFeaturesHostBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R

class ServerFeaturesHostFragment : BaseTabFragment(), NavigationHost by NavigationDelegateImpl() {

    private var _binding: FragmentServerFeaturesHostBinding? = null

    /**
     * Koin's activityViewModel returns the instance held by the host activity, so other fragments
     * in that activity read the same search and loading state.
     */
    private val viewModel: ServerFeaturesViewModel by activityViewModel()

    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    internal val binding: FragmentServerFeaturesHostBinding
        get() = requireNotNull(_binding) { "Binding not initialized" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentServerFeaturesHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super lets the detached view tree be released while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pagerFeatures.adapter = ServerFeaturesPagerAdapter(childFragmentManager, lifecycle)

        // Each tab's title comes from indexing ServerFeaturesTab.values() by position, so tab
        // order follows the enum's declaration order.
        TabLayoutMediator(
            binding.tabsFeatures,
            binding.pagerFeatures,
        ) { tab, position ->
            tab.text = when (ServerFeaturesTab.values()[position]) {
                ServerFeaturesTab.ALL -> getString(R.string.ADMIN_FEATURES_ALL)
                ServerFeaturesTab.ONLY_ACTIVE -> getString(R.string.ADMIN_FEATURES_ACTIVE)
                ServerFeaturesTab.ONLY_INACTIVE -> getString(R.string.ADMIN_FEATURES_INACTIVE)
            }
        }.attach()

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
        }

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(true)
        }

        val loadingFlow = viewModel.loading
        val loadingLifecycle = viewLifecycleOwner.lifecycle
        loadingLifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels collection on STOP and restarts it on START, so the
            // progress view is only touched while the screen is visible.
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { loading ->
                    binding.loading.isVisible = loading
                }
            }
        }

        // The saved text is restored before the watcher is attached, so this restore does not
        // reach onSearchTextChanged as a new edit.
        binding.etSearch.setText(viewModel.searchBoxText.value)

        binding.etSearch.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    viewModel.onSearchTextChanged(s.toString())
                }
            },
        )

        binding.btnCancelSearch.setOnClickListener {
            // Clearing the field fires the watcher, so the ViewModel gets an empty query through
            // the same path as typing.
            binding.etSearch.setText("")
        }

        val cancelSearchButtonVisibleFlow = viewModel.cancelSearchButtonVisible
        val cancelSearchLifecycle = viewLifecycleOwner.lifecycle
        cancelSearchLifecycle.coroutineScope.launch {
            cancelSearchLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cancelSearchButtonVisibleFlow.collect { visible ->
                    binding.btnCancelSearch.isVisible = visible
                }
            }
        }

        // This runs on every view creation, including when the fragment comes back from the back
        // stack.
        viewModel.loadFeatures()

        registerNavigation(this, viewModel, binding)
    }
}
