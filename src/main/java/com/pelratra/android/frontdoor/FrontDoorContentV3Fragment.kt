/*
 * Builds a front door screen that lays out five search forms, a feed list, two Compose headers and
 * a collapsing app bar over activity-scoped view models. In onCreateView it inflates the binding
 * and seeds each form view model from the activity intent. In onViewCreated it wires the list, the
 * headers and the app bar offset listeners, then subscribes to view model streams. Only the form
 * matching the current vertical is shown, and the sticky header follows the same choice. Every app
 * bar listener goes into onOffsetChangeListeners so onDestroyView can detach it before the binding
 * is nulled.
 */
package com.pelratra.android.frontdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.R
import com.pelratra.android.common.E_2
import com.pelratra.android.common.ui.lifecycle.b_2
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.lifecycle.launchWhenStarted
import com.pelratra.android.core.ui.styling.compose.N_2
import com.pelratra.android.core.ui.tooling.view.executeWhenLaidOut
import com.pelratra.android.core.ui.tooling.widget.recyclerview.A_2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.B_2
import com.pelratra.android.core.ui.tooling.widget.recyclerview.m_2
import com.pelratra.android.databinding.o5_2
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.car.V_2
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.p0_2
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.e0_2
import com.pelratra.android.frontdoor.searchforms.hotel.J_2
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormContext
import com.pelratra.android.frontdoor.searchforms.packages.j0_2
import com.pelratra.android.frontdoor.ui.header.C_2
import com.pelratra.android.frontdoor.ui.header.y_2
import com.pelratra.android.search.common.d_2
import com.squareup.picasso.Picasso
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import kotlin.math.abs

class FrontDoorContentV3Fragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled at the end of onDestroyView; the binding getter throws
     * outside that window, so late callbacks check _binding directly instead.
     */
    private var _binding: o5_2? = null
    private val binding: o5_2
        get() = requireNotNull(_binding)

    /**
     * Resolved from the activity's view model store on first access and not synchronized, so every
     * fragment of the same activity shares this instance.
     */
    private val viewModel: R0_2 by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<R0_2>()
    }
    private val visiblePositionMeasurement: B_2 by inject<B_2>()
    /**
     * Each form view model is activity-scoped, seeded by its load*Context call in onCreateView and
     * cleared in onDestroyView.
     */
    private val flightFormViewModel: p0_2 by lazy(LazyThreadSafetyMode.NONE) { getActivityViewModel<p0_2>() }
    private val hotelFormViewModel: J_2 by lazy(LazyThreadSafetyMode.NONE) { getActivityViewModel<J_2>() }
    private val carFormViewModel: V_2 by lazy(LazyThreadSafetyMode.NONE) { getActivityViewModel<V_2>() }
    private val packageFormViewModel: j0_2 by lazy(LazyThreadSafetyMode.NONE) { getActivityViewModel<j0_2>() }
    private val symeTorFormViewModel: e0_2 by lazy(LazyThreadSafetyMode.NONE) {
        getActivityViewModel<e0_2>()
    }
    private val permissionsDelegate: E_2 by inject<E_2>()

    /**
     * Records every listener added to appBarLayout, including the one added after layout, so
     * onDestroyView can remove them all.
     */
    private val onOffsetChangeListeners: ArrayList<AppBarLayout.OnOffsetChangedListener> =
        ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = o5_2.inflate(inflater, container, false)
        setResultListener()
        // Read once and passed to all five loaders, so every form shows the same error; null means
        // none is shown.
        val validationMessage = activity?.intent?.getStringExtra(
            "FrontDoorHelper.EXTRA_VALIDATION_ERROR_MESSAGE"
        )
        loadFlightContext(validationMessage)
        loadStayContext(validationMessage)
        loadCarContext(validationMessage)
        loadPackageContext(validationMessage)
        loadSymeTorContext(validationMessage)
        return binding.root
    }

    /**
     * Listeners are removed before _binding is nulled because the removal goes through the binding
     * getter, which would throw afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Undoes the contexts set in onCreateView so the shared view models keep no embedded state
        // once this view is gone.
        flightFormViewModel.clearFormContext()
        hotelFormViewModel.clearFormContext()
        carFormViewModel.clearFormContext()
        packageFormViewModel.clearFormContext()
        symeTorFormViewModel.clearFormContext()

        onOffsetChangeListeners.forEach {
            binding.appBarLayout.removeOnOffsetChangedListener(it)
        }
        onOffsetChangeListeners.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        permissionsDelegate.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViews()
    }

    private fun setupViews() {
        // Called before the observers below are registered, and handed the view lifecycle rather
        // than the fragment's.
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        // The observer is tied to the view lifecycle, so it gets the lifecycle events of each new
        // view this fragment creates.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.updateBufferListener)

        // Sets form visibility from the stored vertical before feedVertical emits; the observer in
        // bindViews updates it afterwards.
        updateVertical(viewModel.selectedVertical)

        binding.frontDoorRv.adapter = viewModel.adapter
        val frontDoorLandingGapDecoration = A_2(
            resources.getDimensionPixelSize(R.dimen.gap_xxx_large),
            resources.getDimensionPixelSize(R.dimen.frontDoorHeaderOffsetPadding),
            bk.e0_2.c(R.id.frontDoorTrips),
        )
        binding.frontDoorRv.addItemDecoration(frontDoorLandingGapDecoration)
        val frontDoorHeaderGapDecoration = m_2(
            bottomOtherDpRes = resources.getDimensionPixelSize(R.dimen.gap_xx_large),
        )
        binding.frontDoorRv.addItemDecoration(frontDoorHeaderGapDecoration)

        // collectAsStateWithLifecycle collects only while the view lifecycle is active; header
        // events go straight to submitEvent.
        binding.composeViewHeader.setContent {
            N_2.BrivelioTheme {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                y_2.FrontDoorHeader(
                    uiState = uiState,
                    onEvent = viewModel::submitEvent
                )
            }
        }

        // The sticky header shows the state of whichever form matches the live vertical, so it
        // follows the visible form.
        binding.composeStickyHeader.setContent {
            N_2.BrivelioTheme {
                val feedVertical by viewModel.feedVertical.observeAsState()
                val flightStickyHeaderUiState by flightFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
                val hotelStickyHeaderUiState by hotelFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
                val carStickyHeaderUiState by carFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
                val packageStickyHeaderUiState by packageFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
                val symeTorStickyHeaderUiState by symeTorFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()

                // Keyed on all six values so the choice is recomputed when any one changes. A null
                // feedVertical falls back to selectedVertical; for example, liveVertical CARS
                // picks carStickyHeaderUiState.
                val stickyHeaderUiState = remember(
                    feedVertical,
                    flightStickyHeaderUiState,
                    hotelStickyHeaderUiState,
                    carStickyHeaderUiState,
                    packageStickyHeaderUiState,
                    symeTorStickyHeaderUiState,
                ) {
                    // This when has no else branch, so it must cover every value of d_2; a new
                    // vertical needs a branch here and in updateVertical.
                    when (feedVertical?.liveVertical ?: viewModel.selectedVertical) {
                        d_2.FLIGHTS -> flightStickyHeaderUiState
                        d_2.HOTELS -> hotelStickyHeaderUiState
                        d_2.CARS -> carStickyHeaderUiState
                        d_2.PACKAGES -> packageStickyHeaderUiState
                        d_2.GROUND_TRANSPORTATION -> symeTorStickyHeaderUiState
                    }
                }

                // Tapping edit expands the app bar so the embedded form is visible again.
                C_2.FrontDoorStickyHeader(
                    uiState = stickyHeaderUiState,
                    onEditSearchClick = {
                        binding.appBarLayout.setExpanded(true)
                    },
                )
            }
        }

        // When collapsed, the toolbar is shown and fades to full alpha over
        // TOOLBAR_FADE_IN_DURATION. In any other state it is hidden at alpha 0, so the next
        // collapse fades in from zero.
        val toolbarOffsetListener = object : p9.c_2() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: p9.c_2.a_2) {
                if (state.isCollapsed) {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.toolbar.animate()
                        .alpha(1f)
                        .setDuration(TOOLBAR_FADE_IN_DURATION)
                        .start()
                } else {
                    binding.toolbar.alpha = 0f
                    binding.toolbar.visibility = View.GONE
                }
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(toolbarOffsetListener)
        onOffsetChangeListeners.add(toolbarOffsetListener)

        val scrimOffsetListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Skips all work once the view is gone or the fragment is detached, because the
                // binding getter would throw.
                if (_binding != null && isAdded) {
                    val totalScrollRange = appBarLayout.totalScrollRange
                    // A range of zero means the bar cannot collapse; returning here also keeps the
                    // denominator below from being zero.
                    if (totalScrollRange == 0) return

                    // The scrim fades in once the collapse passes the threshold part of the scroll range
                    val scrimThreshold = SCRIM_VISIBLE_THRESHOLD * totalScrollRange
                    // Example: with a range of 1000 the threshold is 700. An offset of -850 gives
                    // (850 - 700) / 300 = 0.5, while -1000 gives 1.
                    val normalizedOffset = (abs(verticalOffset) - scrimThreshold) / (totalScrollRange - scrimThreshold)

                    // Offsets are negative while collapsing, so -500 with a 700 threshold takes
                    // the else branch and alpha stays 0.
                    val alpha = if (verticalOffset <= -scrimThreshold) {
                        normalizedOffset.coerceIn(0f, 1f)
                    } else {
                        0f
                    }

                    binding.toolbarScrim.alpha = alpha
                    // The scrim is GONE at alpha 0, so it is not drawn while the bar is expanded.
                    binding.toolbarScrim.visibility = if (alpha > 0f) View.VISIBLE else View.GONE

                    // The hero image fades out as the scrim fades in; with the default layout
                    // showing there is no hero image, so nothing changes.
                    getHeroImageOrNull()?.let { it.alpha = 1f - alpha }
                }
            }
        }
        binding.appBarLayout.addOnOffsetChangedListener(scrimOffsetListener)
        onOffsetChangeListeners.add(scrimOffsetListener)

        // The impression listener is added only after the app bar has been laid out, and it is
        // tracked in the same list for removal.
        binding.appBarLayout.executeWhenLaidOut {
            val scrollListener = object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (_binding == null) return
                    // Impressions are dispatched only while the bar is at least partly collapsed;
                    // at offset 0 nothing is reported.
                    if (verticalOffset < 0) {
                        val visiblePositions = visiblePositionMeasurement
                            .getVisiblePositionsBy(
                                binding.frontDoorRv,
                                70
                            )
                        viewModel.dispatchImpressionsOf(visiblePositions, Eb.b_2.IMPRESSION)
                    }
                }
            }
            binding.appBarLayout.addOnOffsetChangedListener(scrollListener)
            onOffsetChangeListeners.add(scrollListener)
        }
    }

    /**
     * Returns the image of whichever header layout is visible, checking them in this order, so the
     * first visible one wins. It returns null when the default layout or no layout is showing.
     */
    private fun getHeroImageOrNull(): View? {
        return when {
            _binding == null -> null

            binding.layoutDefault.root.visibility == View.VISIBLE -> null

            binding.layoutLocalHeroV1.root.visibility == View.VISIBLE ->
                binding.layoutLocalHeroV1.localHeroV1

            binding.layoutLocalHeroV2.root.visibility == View.VISIBLE ->
                binding.layoutLocalHeroV2.localHeroV2

            binding.layoutRemoteHero.root.visibility == View.VISIBLE ->
                binding.layoutRemoteHero.heroImageRemote

            else -> null
        }
    }

    private fun bindViews() {
        b_2.bindTo(
            liveEventMessage = viewModel.message,
            lifecycleOwner = viewLifecycleOwner,
            topLevelView = view,
        )

        la.d_2.bindTo(
            liveEventAction = viewModel.action,
            fragment = this,
        )

        // Shows the shimmer only while loadingVisible holds true.
        viewModel.loadingVisible.observe(viewLifecycleOwner) {
            binding.nestedScrollShimmer.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.selectedVerticalContent.observe(viewLifecycleOwner) {
            // Decided before updateItems so the check sees the adapter's contents from before this
            // update.
            val scrollToTop = x_2.shouldScrollToTopOnFrontDoor(this, binding.appBarLayout, it, viewModel.adapter)
            // Passes true when the fragment is not resumed or the content asks for a full refresh.
            viewModel.adapter.updateItems(it.items, !isResumed || it.fullRefresh)

            if (scrollToTop) {
                binding.frontDoorRv.scrollToPosition(0)
            }
        }

        // Runs each lambda the view model sends, on the observer's thread.
        viewModel.switchTabCommand.observe(viewLifecycleOwner) { func -> func() }

        viewModel.setExpandAppBarCommand.observe(viewLifecycleOwner) {
            binding.appBarLayout.setExpanded(it)
        }

        // distinctUntilChanged drops repeats of an equal value. A null value falls back to FLIGHTS
        // here, whereas the sticky header falls back to selectedVertical.
        viewModel.feedVertical
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { feedVertical ->
                updateVertical(feedVertical?.liveVertical ?: d_2.FLIGHTS)
            }

        // Collected only once the view lifecycle is started; collectLatest drops a pending style
        // when a newer one arrives.
        viewLifecycleOwner.launchWhenStarted {
            viewModel.fdV3HeaderStyle.collectLatest {
                updateFdHeaderStyle(it)
            }
        }
    }

    /**
     * Reads the flight context from the intent and forces it embedded. It keeps the result only if
     * isEmbedded holds, otherwise it uses DefaultEmbedded, which is also used when there is no
     * activity or extra. Any validation error is shown after the context is set.
     */
    private fun loadFlightContext(validationError: String?) {
        val context = (activity?.intent?.getParcelableExtra<FlightSearchFormContext>(
            "FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT"
        ))?.withEmbedded(true)
            ?.takeIf { it.isEmbedded }
            ?: FlightSearchFormContext.DefaultEmbedded

        flightFormViewModel.updateContext(context)
        if (validationError != null) {
            flightFormViewModel.showValidationError(validationError)
        }
    }

    /**
     * Same steps as loadFlightContext, using the stays extra and hotelFormViewModel.
     */
    private fun loadStayContext(validationError: String?) {
        val context = (activity?.intent?.getParcelableExtra<StaysSearchFormContext>(
            "FrontDoorHelper.EXTRA_STAYS_FORM_CONTEXT"
        ))?.withEmbedded(true)
            ?.takeIf { it.isEmbedded }
            ?: StaysSearchFormContext.DefaultEmbedded

        hotelFormViewModel.updateContext(context)
        if (validationError != null) {
            hotelFormViewModel.showValidationError(validationError)
        }
    }

    /**
     * Same steps as loadFlightContext, using the car extra and carFormViewModel.
     */
    private fun loadCarContext(validationError: String?) {
        val context = (activity?.intent?.getParcelableExtra<CarSearchFormContext>(
            "FrontDoorHelper.EXTRA_CAR_FORM_CONTEXT"
        ))?.withEmbedded(true)
            ?.takeIf { it.isEmbedded }
            ?: CarSearchFormContext.DefaultEmbedded

        carFormViewModel.updateContext(context)
        if (validationError != null) {
            carFormViewModel.showValidationError(validationError)
        }
    }

    /**
     * Same steps as loadFlightContext, using the package extra and packageFormViewModel.
     */
    private fun loadPackageContext(validationError: String?) {
        val context = (activity?.intent?.getParcelableExtra<PackageSearchFormContext>(
            "FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT"
        ))?.withEmbedded(true)
            ?.takeIf { it.isEmbedded }
            ?: PackageSearchFormContext.DefaultEmbedded

        packageFormViewModel.updateContext(context)
        if (validationError != null) {
            packageFormViewModel.showValidationError(validationError)
        }
    }

    /**
     * Same steps as loadFlightContext, using the ground transfer extra and symeTorFormViewModel.
     */
    private fun loadSymeTorContext(validationError: String?) {
        val context = (activity?.intent?.getParcelableExtra<SymeTorSearchFormContext>(
            "FrontDoorHelper.EXTRA_GROUND_TRANSFER_FORM_CONTEXT"
        ))?.withEmbedded(true)
            ?.takeIf { it.isEmbedded }
            ?: SymeTorSearchFormContext.DefaultEmbedded

        symeTorFormViewModel.updateContext(context)
        if (validationError != null) {
            symeTorFormViewModel.showValidationError(validationError)
        }
    }

    /**
     * Any result posted by a child fragment under this key creates a price alert; the result
     * bundle is ignored. The listener is tied to this fragment's lifecycle.
     */
    private fun setResultListener() {
        childFragmentManager.setFragmentResultListener(
            "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
            this
        ) { _, _ -> viewModel.createPriceAlert() }
    }

    /**
     * Shows exactly one form per vertical; for example, HOTELS shows only cyviTixForm.
     */
    private fun updateVertical(selectedVertical: d_2) {
        binding.flightSearchForm.isVisible = selectedVertical == d_2.FLIGHTS
        binding.cyviTixForm.isVisible = selectedVertical == d_2.HOTELS
        binding.carSearchForm.isVisible = selectedVertical == d_2.CARS
        binding.packageSearchForm.isVisible = selectedVertical == d_2.PACKAGES
        binding.symeTorSearchForm.isVisible = selectedVertical == d_2.GROUND_TRANSPORTATION
    }

    /**
     * Shows the header layout that matches the style. For the remote style, Picasso also loads
     * style.url into heroImageRemote, which the scrim listener later fades through
     * getHeroImageOrNull.
     */
    private fun updateFdHeaderStyle(style: m0_2) {
        binding.layoutLocalHeroV2.root.isVisible = style == m0_2.c_2
        binding.layoutLocalHeroV1.root.isVisible = style == m0_2.b_2
        binding.layoutRemoteHero.root.isVisible = style is m0_2.d_2
        binding.layoutDefault.root.isVisible = style == m0_2.a_2

        if (style is m0_2.d_2) {
            Picasso.get().load(style.url).into(binding.layoutRemoteHero.heroImageRemote)
        }
    }

    companion object {
        /**
         * Fraction of totalScrollRange the bar must collapse before the scrim starts to appear;
         * the fade-in duration below is in milliseconds.
         */
        private const val SCRIM_VISIBLE_THRESHOLD = 0.7f
        private const val TOOLBAR_FADE_IN_DURATION = 200L
    }
}
