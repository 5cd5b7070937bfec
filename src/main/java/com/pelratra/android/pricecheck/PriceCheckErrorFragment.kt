/*
 * Shows the price check error screen as a fragment: it inflates a view binding, fills the title
 * and description from navigation arguments when they are present, and wires three buttons. Report
 * problem opens the feedback activity, try again pops this screen off the navigation back stack,
 * and search for flights records a tracker event before opening the flights search form with the
 * context passed in the arguments. The view model is looked up at the price check navigation graph
 * scope, so it is the instance shared with that graph's other destinations, and it supplies the
 * toolbar text. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.pricecheck

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelratra.android.R
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.PriceCheckErrorBinding
import com.pelratra.android.feedback.ui.FeedbackActivity
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import navigation.NavigationType as NavigationIcon
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf
import app.pricecheck.PriceCheckTracker

/**
 * Displays the error screen of price check feature.
 */
class PriceCheckErrorFragment : BaseFragment(),
    NavigationHost by NavigationController(NavigationIcon.NAVIGATION_BACK, LannenexActivityInfoImpl(Vertical.PRICE_CHECK, "error")) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * tree while it has no view, for example while it sits on the back stack.
     */
    private var _binding: PriceCheckErrorBinding? = null
    /**
     * Fails fast with an exception when read outside the view lifetime, such as from a callback
     * that runs after onDestroyView.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")
    private val args: PriceCheckErrorFragmentArgs by navArgs()
    /**
     * Scoped to the price_check_navigation graph, so this returns the instance shared by
     * destinations in that graph rather than one private to this fragment; null is passed as its
     * single construction parameter.
     */
    private val viewModel: PriceCheckViewModel by koinNavGraphViewModel(R.id.price_check_navigation) { parametersOf(null) }
    private val priceCheckTracker: PriceCheckTracker by inject()
    private val searchFormIntentsFactory: SearchFormIntentBuilder by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PriceCheckErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, since it takes the binding.
        registerNavigation(this, viewModel, binding)
        setInsets()
        // Only overrides the layout's text when the argument was supplied; a null title or
        // description keeps the layout default.
        args.title?.let { binding.title.setText(it) }
        args.description?.let { binding.description.setText(it) }
        initListeners()
    }

    private fun initListeners() {
        setListeners()
        binding.toolbar.setTitle(viewModel.toolbarText)
    }

    private fun setListeners() = with(binding) {
        reportProblemButton.setOnClickListener {
            openFeedbackForm()
        }
        tryAgainButton.setOnClickListener {
            navigateBackToUpload()
        }
        searchForFlightsButton.setOnClickListener {
            priceCheckTracker.trackPriceCheckErrorScreenSearchForFlightsClicked()
            openInlineForm()
        }
    }

    private fun navigateBackToUpload() {
        // Returns to the previous destination on the back stack, leaving the shared view model in
        // place.
        findNavController().popBackStack()
    }

    private fun openFeedbackForm() {
        val context: Context = requireContext()
        startActivity(FeedbackActivity.createIntent(context))
    }

    private fun openInlineForm() {
        // When no context was passed in the arguments, the form opens with
        // FlightSearchFormContext.None.
        val formContext = args.searchFormContext ?: FlightSearchFormContext.None
        val context: Context = requireContext()
        startActivity(searchFormIntentsFactory.buildFlightsFormIntent(context,formContext))
    }

    private fun setInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Consuming the insets stops them from reaching child views, so those views are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }
    }
}
