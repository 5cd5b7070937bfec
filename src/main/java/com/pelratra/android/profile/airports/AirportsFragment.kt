/*
 * Shows the home airport, the user's secondary airports and a list of suggested airports, all
 * backed by an AirportsViewModel scoped to the host activity. While the view is at least STARTED,
 * flows from the view model fill two flexbox lists and show or hide the secondary-airport views,
 * and LiveData commands open error dialogs. Each suggested-item click, remove click, home-airport
 * click and search-view click goes through AutoLoginGate first, and the view model acts only in
 * the gate's successAction. The binding exists only between onCreateView and onDestroyView, so
 * every coroutine that touches views is tied to viewLifecycleOwner.
 */
package com.pelratra.android.profile.airports

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.databinding.AirportsFragmentBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AirportsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy while it sits on the back stack.
     */
    private var _binding: AirportsFragmentBinding? = null

    /**
     * activityViewModel gives the instance owned by the host activity, so its state outlives this
     * fragment's view being recreated.
     */
    internal val viewModel: AirportsViewModel by activityViewModel()
    private val autoLoginGate: AutoLoginGate by inject()
    internal val coroutineDispatchers: CoroutineDispatchers by inject()

    /**
     * Created once per fragment instance and attached again to the new RecyclerViews in
     * setAdapters each time the view is created.
     */
    internal val secondaryAirportsAdapter = DefaultMutableAnyAdapter<SecondaryAirportItem>()
    internal val suggestedSecondaryAirportsAdapter = DefaultMutableAnyAdapter<SuggestedAirportItem>()

    /**
     * ROW with WRAP places items left to right and starts a new line when a row is full.
     */
    private fun createLayoutManager(): FlexboxLayoutManager =
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    internal val binding: AirportsFragmentBinding get() = checkNotNull(_binding)

    /**
     * Stored as fields so the same observer object is registered on each view creation;
     * viewLifecycleOwner removes it when the view is destroyed.
     */
    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // Closing this dialog also finishes the host activity.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    private val showExpectedErrorDialogObserver = Observer<Int> { stringResId ->
        val dialog = ExpectedErrorDialog.withMessage(stringResId)
        dialog.show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unchanged, whatever its requestCode, so the view model must
        // ignore codes it does not own.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = AirportsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData used by binding expressions in the layout update the views, tied to the
        // view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        setAdapters()

        viewModel.showUnexpectedErrorDialogCommand.observe(
            viewLifecycleOwner,
            unexpectedErrorDialogObserver
        )

        viewModel.showNoInternetDialogCommand.observe(
            viewLifecycleOwner,
            noInternetDialogObserver
        )

        viewModel.showExpectedErrorDialogCommand.observe(
            viewLifecycleOwner,
            showExpectedErrorDialogObserver
        )

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a
        // new one when it returns, so updates stop while the fragment is stopped.
        val onlySignedInViewsVisibility = viewModel.onlySignedInViewsVisibility
        val visibilityLifecycle = viewLifecycleOwner.lifecycle
        visibilityLifecycle.coroutineScope.launch {
            visibilityLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A false value hides the title, search view and list together; GONE also frees
                // their layout space.
                onlySignedInViewsVisibility.collect { isVisible ->
                    binding.secondaryAirportsTitle.run {
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                    binding.secondaryAirportsSearchView.run {
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                    binding.rvSecondaryAirports.run {
                        visibility = if (isVisible) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Passes this@AirportsFragment, not the coroutine receiver, as the host the gate works
        // with.
        val suggestedSecondaryAirportClickCommand = viewModel.suggestedSecondaryAirportClickCommand
        val suggestedClickLifecycle = viewLifecycleOwner.lifecycle
        suggestedClickLifecycle.coroutineScope.launch {
            suggestedClickLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model action runs only in successAction, after any required auto-login
                // has succeeded.
                suggestedSecondaryAirportClickCommand.collect { item ->
                    autoLoginGate.gateAutoLoginIfNeeded(
                        this@AirportsFragment,
                        successAction = {
                            viewModel.onSuggestedAirportClicked(item)
                        }
                    )
                }
            }
        }

        // If the gate does not succeed, the remove click has no effect, because the view model is
        // called only in successAction.
        val removeSecondaryAirportClickCommand = viewModel.removeSecondaryAirportClickCommand
        val removeClickLifecycle = viewLifecycleOwner.lifecycle
        removeClickLifecycle.coroutineScope.launch {
            removeClickLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                removeSecondaryAirportClickCommand.collect { item ->
                    autoLoginGate.gateAutoLoginIfNeeded(
                        this@AirportsFragment,
                        successAction = {
                            viewModel.onRemoveSecondaryAirportClicked(item)
                        }
                    )
                }
            }
        }

        // Each RecyclerView needs its own layout manager instance, because one instance cannot be
        // attached to two lists at once.
        binding.rvSecondaryAirports.layoutManager = createLayoutManager()
        binding.rvSuggestedAirports.layoutManager = createLayoutManager()

        setClickListeners()
    }

    /**
     * Attaches the adapters and starts two collectors that pass each emitted list to updateItems.
     */
    private fun setAdapters() {

        binding.rvSecondaryAirports.adapter = secondaryAirportsAdapter
        binding.rvSuggestedAirports.adapter = suggestedSecondaryAirportsAdapter

        // Read once per view creation; the restarted collection below collects this same flow
        // again.
        val suggestAirportViewData = viewModel.getSuggestAirportViewData()
        val suggestedLifecycle = viewLifecycleOwner.lifecycle
        suggestedLifecycle.coroutineScope.launch {
            suggestedLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                suggestAirportViewData.collect { items ->
                    suggestedSecondaryAirportsAdapter.updateItems(items)
                }
            }
        }

        val secondaryAirportViewData = viewModel.getSecondaryAirportViewData()
        val secondaryLifecycle = viewLifecycleOwner.lifecycle
        secondaryLifecycle.coroutineScope.launch {
            secondaryLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                secondaryAirportViewData.collect { items ->
                    secondaryAirportsAdapter.updateItems(items)
                }
            }
        }
    }

    // Each view stays disabled while the auto-login gate is running and is re-enabled afterwards.
    private fun setClickListeners() {
        binding.tvHomeAirport.setOnClickListener {
            // preGateAction disables the view so a second tap cannot start another gate while one
            // is running; both success and failure paths enable it again.
            autoLoginGate.gateAutoLoginIfNeeded(
                this,
                preGateAction = {
                    withContext(coroutineDispatchers.main) { binding.tvHomeAirport.isEnabled = false }
                },
                successAction = {
                    withContext(coroutineDispatchers.main) { binding.tvHomeAirport.isEnabled = true }
                    viewModel.homeAirportClick(binding.tvHomeAirport)
                },
                failureCleanupAction = {
                    withContext(coroutineDispatchers.main) { binding.tvHomeAirport.isEnabled = true }
                }
            )
        }

        binding.secondaryAirportsSearchView.setOnClickListener {
            // Same gating as the home airport: disable first, then enable again on success or
            // failure.
            autoLoginGate.gateAutoLoginIfNeeded(
                this,
                preGateAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.secondaryAirportsSearchView.isEnabled = false
                    }
                },
                successAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.secondaryAirportsSearchView.isEnabled = true
                    }

                    viewModel.secondaryAirportsSearchViewClick(binding.secondaryAirportsSearchView)
                },
                failureCleanupAction = {
                    withContext(coroutineDispatchers.main) {
                        binding.secondaryAirportsSearchView.isEnabled = true
                    }
                }
            )
        }
    }
}
