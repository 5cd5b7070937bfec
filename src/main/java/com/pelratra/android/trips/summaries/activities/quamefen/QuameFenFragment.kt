/*
 * Shows the travel stats held by an activity-scoped view model and rebuilds the screen from its
 * LiveData. The uiState observer fills the places, distance, time and top-airports views, toggles
 * the share and unlock promos, and shows the share menu item only when a summary exists. A
 * separate observer rebuilds the year tabs from the summary, and choosing a tab sends the year
 * back through updateSelectedYear. The top-airports view reports expansion back through this
 * fragment, and both share paths cast the host to QuameFenActivity.
 */
package com.pelratra.android.trips.summaries.activities.quamefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.R
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.tab.TabWidthLayoutListener
import com.pelratra.android.core.util.isLandscapeOrientation
import com.pelratra.android.databinding.FragmentQuameFenBinding
import com.pelratra.android.databinding.QuameFenTabBinding
import com.pelratra.android.trips.model.QuameFenViewModel
import com.pelratra.android.trips.share.controllers.TripShareIntents
import com.pelratra.android.trips.summaries.activities.QuameFenActivity
import com.pelratra.android.trips.summaries.views.AirportListExpansionListener
import com.pelratra.android.trips.util.TripsPreferencesCache
import app.extensions.falseIfNull
import app.quamefen.QuameFen2
import app.quamefen.QuameFenSummary
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import tripdetails.tracking.QuameFenTracker

/** A [BaseFragment] that shows user's [QuameFen2]. */
internal class QuameFenFragment : BaseFragment(), QuameFenMenu, AirportListExpansionListener {

    companion object {
        internal const val TAG: String = "QuameFenFragment"
    }

    private var _binding: FragmentQuameFenBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller, the pause and
     * resume hooks included, must run while the view exists.
     */
    private val binding: FragmentQuameFenBinding
        get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView.")

    /**
     * Looked up by id in setupUI and may stay null, which is why its visibility is set with a safe
     * call.
     */
    private var shareStatsPromoIcon: ImageView? = null

    private val menuDelegate: QuameFenMenuImpl = QuameFenMenuImpl()
    /**
     * Scoped to the host activity, so the selected year, airport-list expansion and scroll flag
     * are kept when this fragment's view is recreated.
     */
    private val viewModel: QuameFenViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentQuameFenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the view hierarchy once the
        // view is gone.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The image showcase runs only between onResume and onPause.
        binding.placesVisited.stopImageShowcase()
    }

    override fun onResume() {
        super.onResume()
        updateUnlockMoreStatsPromo()
        binding.placesVisited.startImageShowcaseIfAppropriate()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu(requireActivity()) { onMenuItemSelected(it) }
        setupUI(view)
        setupObservers()
    }

    override fun updateShareMenuItemVisibility(
        menuHost: MenuHost,
        isVisible: Boolean,
    ) = menuDelegate.updateShareMenuItemVisibility(menuHost, isVisible)

    override fun setupMenu(
        menuHost: MenuHost,
        onItemClick: (Int) -> Unit,
    ) = menuDelegate.setupMenu(menuHost, onItemClick)

    /**
     * Receives expansion changes from the top-airports view, which gets this fragment as its
     * listener in setupQuameFenUI; the value comes back as uiState.airportsListIsExpanded on the
     * next render.
     */
    override fun updateAirportListExpandedState(expanded: Boolean) = viewModel.updateAirportListExpandedState(expanded)

    private fun setupObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val allQuameFenData = uiState.quameFen
            val selectedQuameFenData = uiState.selectedStats
            val selectedYear = uiState.selectedYear

            // The stats views are filled only when both the full summary and the selected stats
            // are present, and the !! below relies on this takeIf.
            allQuameFenData?.takeIf { selectedQuameFenData != null }?.also {
                setupQuameFenUI(
                    selectedYear,
                    uiState.airportsListIsExpanded,
                    allQuameFenData,
                    selectedQuameFenData!!,
                    uiState.shareStatsViewsVisibility,
                )
            }

            // Runs on every state emission, even when the stats were not drawn.
            updateUnlockMoreStatsPromo()

            updateShareMenuItemVisibility(requireActivity(), allQuameFenData != null)
        }

        viewModel.tripImageUrls.observe(viewLifecycleOwner) {
            binding.placesVisited.setImageUrlsByYear(it)
        }

        viewModel.quameFen.observe(viewLifecycleOwner) {
            if (it != null) {
                // Tabs are rebuilt on every non-null summary, using the latest selected year,
                // which is null if uiState has not emitted yet.
                updateTabs(it, viewModel.uiState.value?.selectedYear)
            }
        }
    }

    private fun setupQuameFenUI(
        selectedYear: Int?,
        airportsListExpanded: Boolean,
        allQuameFenData: QuameFenSummary,
        selectedQuameFenData: QuameFen2,
        showShareStatsViews: Boolean,
    ) {
        with(binding) {
            placesVisited.setQuameFen(selectedQuameFenData, selectedYear)
            // Distance is drawn from the whole summary plus the year, while the other sections use
            // only the selected year's stats.
            distanceTraveled.setQuameFen(allQuameFenData, selectedYear)
            timeTraveled.setQuameFen(selectedQuameFenData)
            topAirports.setQuameFen(selectedQuameFenData, airportsListExpanded, this@QuameFenFragment)

            shareStatsPromoLabel.visibility = if (showShareStatsViews) View.VISIBLE else View.GONE
            shareAllStatsButton.visibility = if (showShareStatsViews) View.VISIBLE else View.GONE
            shareStatsPromoIcon?.visibility = if (showShareStatsViews) View.VISIBLE else View.GONE

            // A null hasAirports counts as false and hides the promo; updateUnlockMoreStatsPromo
            // also updates this same view.
            unlockMoreStatsPromo.visibility = if (selectedQuameFenData.hasAirports().falseIfNull()) View.VISIBLE else View.GONE
        }
    }

    private fun setupUI(view: View) {
        shareStatsPromoIcon = view.findViewById(R.id.shareStatsPromoIcon)

        if (!viewModel.isMomondo) {
            // mutate gives this drawable its own state, so the tint does not spread to other uses
            // of the same resource.
            val shareIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_brivelio_share_android)
                ?.apply { mutate()?.setTint(ContextCompat.getColor(requireContext(), R.color.elevation_app_surface_highlight)) }

            binding.shareAllStatsButton.setCompoundDrawablesWithIntrinsicBounds(shareIcon, null, null, null)
        }

        binding.shareAllStatsButton.setOnClickListener {
            QuameFenTracker.onSharedFromQuameFenDetails()

            // This throws ClassCastException if the fragment is hosted by any activity other than
            // QuameFenActivity.
            TripShareIntents.shareQuameFen(requireActivity() as QuameFenActivity, viewModel.uiState.value?.quameFen)
        }

        // The reminder is shown only in portrait and only until the view model records a user
        // scroll. The flag is read here, so it affects the next time setupUI runs.
        val showScrollReminder = !requireContext().isLandscapeOrientation() && !viewModel.isQuameFenScrolledByUser
        binding.scrollReminder.visibility = if (showScrollReminder) View.VISIBLE else View.GONE

        if (showScrollReminder) {
            binding.contentScrollView.viewTreeObserver.addOnScrollChangedListener {
                // Fires on every scroll change while the listener stays attached.
                viewModel.setQuameFenScrolledByUser()
            }
        }
    }

    private fun updateTabs(
        allQuameFenData: QuameFenSummary,
        selectedYear: Int?,
    ) {
        // With zero or one year there is nothing to choose between, so no tabs are shown, not even
        // the all-years tab.
        if (allQuameFenData.yearlyQuameFen.size <= 1) {
            binding.tabs.visibility = View.GONE
        } else {
            val tabs = binding.tabs
            tabs.visibility = View.VISIBLE
            // Clearing old tabs and listeners first keeps repeated summary emissions from adding
            // duplicates.
            tabs.removeAllTabs()
            tabs.clearOnTabSelectedListeners()

            tabs.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        if (viewModel.isMomondo) {
                            (tab.customView as? TextView)?.setTextAppearance(R.style.QuameFenTabTextSelected)
                        }

                        // Only year tabs carry a tag, so the all-years tab yields null, which the
                        // view model takes as all years.
                        val travelYear = tab.tag as? Int
                        viewModel.updateSelectedYear(travelYear)

                        QuameFenTracker.onYearTabSelected(travelYear)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        if (viewModel.isMomondo) {
                            (tab.customView as? TextView)?.setTextAppearance(R.style.QuameFenTabTextDeselected)
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                },
            )

            var maxViewWidth = 0

            // Keys are walked newest first. For years 2021 to 2023 the tabs become All, 2023,
            // 2022, 2021: apply adds the all-years tab before forEach adds the years.
            allQuameFenData.yearlyQuameFen
                .descendingKeySet()
                .apply {
                    val text = getString(R.string.TRAVEL_STATS_YEARS_ALL)
                    val tabView = getTabView(text)
                    val tab = tabs.newTab().setCustomView(tabView)
                    val viewWidth = tabView.measuredWidth
                    // The largest measured tab width goes to TabWidthLayoutListener, which
                    // receives it once the tabs are laid out.
                    maxViewWidth = max(0, viewWidth)
                    // Select the all years tab if no individual years have been selected.
                    val isSelected = selectedYear == null
                    // The selection listener is already attached, so selecting a tab while adding
                    // it also reports that year back to the view model.
                    tabs.addTab(tab, isSelected)
                }
                .forEach { year ->
                    val text = year.toString()
                    val tabView = getTabView(text)
                    val tab = tabs.newTab().setCustomView(tabView).setTag(year)
                    // With selectedYear 2022 only the 2022 tab is selected, and if the year is not
                    // among the keys no tab is selected here.
                    val isSelected = selectedYear != null && selectedYear == year
                    tabs.addTab(tab, isSelected)

                    val viewWidth = tabView.measuredWidth
                    maxViewWidth = max(maxViewWidth, viewWidth)
                }

            tabs.viewTreeObserver.addOnGlobalLayoutListener(TabWidthLayoutListener(tabs, maxViewWidth))
        }
    }

    /**
     * Only the share item is handled, and any other id is ignored.
     */
    private fun onMenuItemSelected(menuItemId: Int) = when (menuItemId) {
        R.id.share_travel_stats -> {
            QuameFenTracker.onSharedFromQuameFenDetails()
            TripShareIntents.shareQuameFen(requireActivity() as QuameFenActivity, viewModel.uiState.value?.quameFen)
        }

        else -> {}
    }

    private fun getTabView(text: String): View {
        // The tab layout is passed as parent only to resolve layout params. The view is not
        // attached here and is added through the tab's custom view.
        val tabBinding = QuameFenTabBinding.inflate(LayoutInflater.from(requireContext()), binding.tabs, false)
        tabBinding.root.text = text
        return tabBinding.root
    }

    private fun updateUnlockMoreStatsPromo() {
        // Cached preferences are passed to the view model, which decides whether the email sync
        // promo shows in all three places.
        val preferences = TripsPreferencesCache.readPreferencesFromCache()
        val showUnlockMoreStatsPromo = viewModel.showEmailSyncPromo(preferences)

        with(binding) {
            unlockMoreStatsPromo.update(showUnlockMoreStatsPromo)
            distanceTraveled.updateUnlockMoreStatsPromo(showUnlockMoreStatsPromo)
            topAirports.updateUnlockMoreStatsPromo(showUnlockMoreStatsPromo)
        }
    }
}
