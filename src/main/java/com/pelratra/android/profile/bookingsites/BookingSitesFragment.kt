/*
 * A screen with wrap-around lists of preferred and avoided booking sites, driven by a
 * BookingSitesViewModel shared at activity scope. The view model sends commands through LiveData
 * observed here: error dialogs, keyboard hiding and launching the booking-site search. Picks made
 * in that search come back through onActivityResult and go to the view model by request code, so
 * one view model holds both lists across that round trip.
 */
package com.pelratra.android.profile.bookingsites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.BookingSitesFragmentBinding
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesActivity
import app.android.extensions.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BookingSitesFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: BookingSitesFragmentBinding? = null

    private val binding
        get() = _binding!!

    /**
     * Scoped to the host activity, so this instance outlives the fragment's view and is shared
     * with the activity.
     */
    private val viewModel: BookingSitesViewModel by activityViewModel()

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    private val showExpectedErrorDialogObserver = Observer<Int> {
        ExpectedErrorDialog.withMessage(it)
            .show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
        // Assumes the host is a BaseActivity, or the cast throws; closing the dialog finishes that
        // activity.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    private val hideKeyboardObserver = Observer<Unit> {
        activity?.hideKeyboard()
    }

    /**
     * Each list needs its own manager, because one RecyclerView cannot share it; rows run left to
     * right and wrap onto new lines.
     */
    private fun createLayoutManager(): FlexboxLayoutManager =
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The search screen must return the chosen site under this key; without it the !!
            // throws.
            val bookingSite = data.getParcelableExtra<BookingSite>("EXTRA_SELECTED_BOOKING_SITE")!!
            // The request code says which list the search served; a code matching neither resource
            // is dropped.
            when (requestCode) {
                resources.getInteger(R.integer.REQUEST_SEARCH_PREFERRED_BOOKING_SITES) ->
                    viewModel.onPreferredBookingProviderSelected(bookingSite)

                resources.getInteger(R.integer.REQUEST_SEARCH_AVOID_BOOKING_SITES) ->
                    viewModel.onAvoidedBookingProviderSelected(bookingSite)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BookingSitesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Loads only on first creation, so a recreated fragment does not fetch again.
        if (savedInstanceState == null) {
            viewModel.fetchBookingProviders()
        }
        // Tied to viewLifecycleOwner so the observers detach in onDestroyView, before _binding is
        // cleared.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, showExpectedErrorDialogObserver)
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner, hideKeyboardObserver)

        viewModel.launchSearchBookingSitePageCommand.observe(viewLifecycleOwner) {
            // The pair gives the sites to send and the integer resource for the request code. The
            // search starts from the activity, so its result arrives here only if the activity
            // forwards it.
            requireActivity().startActivityForResult(Intent(activity, SearchBookingSitesActivity::class.java).apply {
                putParcelableArrayListExtra("EXTRA_BOOKING_SITES", it.first)
            }, resources.getInteger(it.second))
        }
        binding.rvAvoidedBookingProviders.layoutManager = createLayoutManager()
        binding.rvPreferredBookingProviders.layoutManager = createLayoutManager()
    }
}
