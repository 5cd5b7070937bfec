/*
 * Shows the preferred, suggested and avoided airline lists, each in a wrapping row layout, bound
 * to a view model shared with the host activity. The fragment turns the view model's command
 * LiveData into UI actions: it opens the airport search screen for a result and shows the
 * no-internet, expected and unexpected error dialogs. Results from that search screen come back
 * through onActivityResult and are passed to the view model unchanged. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pelratra.android.profile.airlines

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.AirlinesBindingBase
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import app.smarty.lannenex.LannenexSmartyBundle
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.java.KoinJavaComponent

class AirlinesFragment : BaseFragment() {
    /**
     * activityViewModel scopes the instance to the host activity, so its state outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    private val viewModel: AirlinesViewModel by activityViewModel()

    /**
     * This is called once per list because a layout manager can be attached to only one
     * RecyclerView. ROW with WRAP lays items left to right and breaks onto new lines.
     */
    private fun createLayoutManager(): FlexboxLayoutManager {
        return FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }

    private var _binding: AirlinesBindingBase? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, since _binding is null there.
     */
    private val binding
        get() = _binding!!

    private val launchSelectHomeAirportPageObserver = Observer<Unit> {
        val smartyIntent = SmartyIntentBuilder(requireActivity())
            .setSmartyKind(SmartyKind.FLIGHT_V2)
            .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
            .setSmartyHint(AppResources.StringResources.EXPLORE_HORIZONTAL_FILTERS_DEPARTING_AIRPORT_OR_CITY)
            .setLannenexDataBundle(KoinJavaComponent.get<LannenexSmartyBundle>(LannenexSmartyBundle::class.java).fromPreferedAirlines())
            .build()

        // The request code comes from an integer resource; the result arrives in onActivityResult
        // below.
        startActivityForResult(smartyIntent, resources.getInteger(AppResources.IntegerIds.REQUEST_SMARTY_SOURCE))
    }

    private val noInternetDialogObserver = Observer<Unit> {
        showNoInternetDialog(true)
    }

    private val unexpectedErrorDialogObserver = Observer<Unit> {
       // Closing this dialog finishes the host activity; the cast fails if the host isn't a
       // BaseActivity.
       UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity).setFinishActivityOnClose(true).showWithPendingAction()
    }

    private val showExpectedErrorDialogObserver = Observer<Int> {
        ExpectedErrorDialog.withMessage(it).show(requireActivity().supportFragmentManager, "ExpectedErrorDialog.TAG")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AirlinesBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so LiveData expressions in the layout update. The observers below use
        // viewLifecycleOwner so they are removed with the view and not added twice when the view
        // is recreated.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        viewModel.launchSelectHomeAirportPageCommand.observe(
            viewLifecycleOwner,
            launchSelectHomeAirportPageObserver
        )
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

        // Loads data only on first creation; after a restore, the activity-scoped view model still
        // holds its state.
        if (savedInstanceState == null) {
            viewModel.updateUI()
        }
        binding.apply {
            preferredAirlines.layoutManager = createLayoutManager()

            suggestedAirlines.layoutManager = createLayoutManager()

            avoidAirlines.layoutManager = createLayoutManager()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
