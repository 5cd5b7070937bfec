/*
 * Shows the hotel search form and shares the activity-scoped HotelSearchFormViewModel with
 * HotelSearchFormActivity. The view binding is attached to that view model, so the form reads its
 * state from it. The fragment passes lifecycle refreshes, permission results, date picker results
 * and debounced location text to the view model. It observes the view model's LiveData commands
 * and turns them into UI effects: showing or hiding the keyboard, opening the date picker, going
 * back and starting a search.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.pelratra.android.common.D_2
import com.pelratra.android.common.E_2
import com.pelratra.android.common.U_2
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.ui.tooling.view.textChanges
import com.pelratra.android.core.util.debounceText
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.databinding.r6
import com.pelratra.android.frontdoor.searchforms.SearchFormFragment
import la.bindTo
import ma.hideKeyboard
import oa.registerForStartActivityForResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HotelSearchFormFragment : SearchFormFragment(), D_2 {

    private var _binding: r6? = null

    /**
     * The binding exists only between onCreateView and onDestroyView, and checkNotNull throws
     * IllegalStateException if it is read outside that span.
     */
    private val binding: r6
        get() = checkNotNull(_binding)

    private val viewModel: HotelSearchFormViewModel by activityViewModel()

    override val permissionsDelegate: E_2 by inject()
    private val schedulersProvider: ah.a_2 by inject()
    private val hotelSearchResultLauncher: K_2 by inject()

    /**
     * The launcher is registered as a field initializer, so it exists before the fragment starts.
     * A result with no data intent is dropped and onDateSelected is not called.
     */
    private val dateSelectorLauncher: ActivityResultLauncher<Intent> = registerForStartActivityForResult { result ->
        val intent = result.data
        if (intent != null) {
            viewModel.onDateSelected(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = r6.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * The host activity is cast to BaseActivity, so hosting this fragment anywhere else fails
     * here. When the delegate accepts the result, it runs doWithLocationPermission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsDelegate.onRequestPermissionsResult(
            activity as BaseActivity,
            U_2(
                { viewModel.doWithLocationPermission() },
                requestCode = requestCode, permissions = permissions, grantResults = grantResults
            )
        )
    }

    /**
     * These refreshes run every time the fragment resumes, including on return from the date
     * picker or the results screen.
     */
    override fun onResume() {
        super.onResume()

        with(requireContext()) {
            viewModel.generateActivityInfo(this)
        }
        permissionsDelegate.onResume()

        viewModel.updateBusinessTripSwitch()
        viewModel.refreshCloseIconDrawable()
        viewModel.restoreSearchParamsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setPermissionsDelegate(permissionsDelegate)
        // With viewLifecycleOwner as owner, the binding's LiveData updates stop when the view is
        // destroyed, not only when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.action.bindTo(this)

        viewModel.showKeyboardCommand.observe(
            viewLifecycleOwner,
            {
                val context = activity as BaseActivity
                context.currentFocus?.showSoftKeyboard()
            }
        )

        viewModel.hideKeyboardCommand.observe(
            viewLifecycleOwner,
            {
                activity?.let {
                    it.hideKeyboard()
                }
            }
        )

        viewModel.command.observe(
            viewLifecycleOwner,
            {
                // N_2 commands are ignored. An M_2 command carries the intent for the date picker,
                // and its result comes back through dateSelectorLauncher to onDateSelected.
                when (it) {
                    is N_2 -> Unit
                    is M_2 -> dateSelectorLauncher.launch(it.intent)
                }
            }
        )

        viewModel.closeCommand.observe(
            viewLifecycleOwner,
            {
                // Going through the back dispatcher lets any registered back callbacks run before
                // the activity closes.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )

        viewModel.startSearchCommand.observe(
            viewLifecycleOwner,
            {
                startSearch(it)
            }
        )

        viewModel.businessModeLiveData.observe(
            viewLifecycleOwner,
            {
                viewModel.updateBusinessTripSwitch()
            }
        )

        viewModel.generateLannenexHotelSearchFormDataIfNeeded()
        setupObservers()
    }

    private fun startSearch(elvaVoOptions: StaysStartSearchCommand) {
        // Inside the doIfOnline block, events are dispatched first. Then the results screen is
        // launched with the command's request, pre-filtering, tracking id and
        // binding.transitionTarget.
        doIfOnline {
            viewModel.dispatchVelraNorEvents()
            hotelSearchResultLauncher.launch(
                this,
                elvaVoOptions.request,
                elvaVoOptions.preFiltering,
                binding.transitionTarget,
                elvaVoOptions.trackingSearchId
            )
        }
    }

    private fun setupObservers() {
        // Location edits are debounced and converted to strings, then delivered on the main
        // scheduler to onSmartyTextChange. Stream errors are logged through rx3LogExceptions.
        addSubscription(
            binding.location
                .textChanges()
                .debounceText()
                .map { it.toString() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ viewModel.onSmartyTextChange(it) }, rx3LogExceptions())
        )
    }
}
