/*
 * Drives a trip statistics card that has two layouts: a full layout with three stats and a compact
 * layout showing days traveled. The binding and view model must be set before setupQuameFen runs.
 * For signed-in users, setupQuameFen observes the view model's stats and its show and hide
 * commands, then requests basic stats. For anonymous users it shows a compact prompt containing
 * the trips email address. Each stats object that arrives picks the full layout when at least
 * three display pairs are selected, and the compact layout otherwise. All four see-all taps open
 * the stats screen for signed-in users and a login challenge for anyone else.
 */
package com.pelratra.android.trips.summaries.activities.quamefen

import android.app.Activity
import android.content.Context
import android.util.Pair
import androidx.core.view.isVisible
import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.util.toLifecycleOwner
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.summaries.databinding.QuameFenBinding
import com.pelratra.android.trips.util.TripsTextUtils
import app.customtab.QuameFenLauncher
import app.trips.display.TripStatsSelector
import java.text.NumberFormat
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.settings.ApplicationSettings
import tripdetails.tracking.QuameFenTracker
import app.quamefen.QuameFen

class QuameFenPresenter : QuameFenView, KoinComponent {
    /**
     * Dependencies are resolved from Koin when the presenter is constructed.
     */
    private val loginController: LoginController = get()
    private val applicationSettings: ApplicationSettings = get()
    private val loginChallengeLauncher: LoginChallengeLauncher = get()
    private val appRatingConditionTracker: AppRatingConditionTracker = get()
    private val quameFenLauncher: QuameFenLauncher = get()

    /**
     * Null until setQuameFenBindingAndViewModel runs; other methods reach these through ?. or an
     * early return, so calls made before then do nothing, except setupQuameFen, which throws.
     */
    private var binding: QuameFenBinding? = null
    private var viewModel: UserTravelStatViewModel? = null

    override fun setQuameFenBindingAndViewModel(
        binding: QuameFenBinding,
        viewModel: UserTravelStatViewModel
    ) {
        this.binding = binding
        this.viewModel = viewModel
    }

    /**
     * Requires setQuameFenBindingAndViewModel to be called first, otherwise it throws.
     */
    override fun setupQuameFen() {
        // Checked up front because the later steps use ?. and would otherwise skip setup without
        // any sign.
        if (binding == null || viewModel == null) {
            throw IllegalStateException("Travel stats binding and view model cannot be null")
        }

        if (loginController.isUserSignedIn) { // Logged in user
            // Observers use the lifecycle owner derived from the view's context; if none can be
            // derived, no observers are registered, but basic stats are still fetched below.
            binding?.root?.context?.toLifecycleOwner()?.let { viewLifecycleOwner ->
                viewModel?.basicQuameFen?.observe(viewLifecycleOwner) { quameFen ->
                    if (quameFen != null) {
                        // Null emissions are skipped, so the card keeps its current layout.
                        setQuameFen(quameFen)
                    }
                }

                // The show and hide commands only toggle container visibility; the choice of
                // layout stays with setQuameFen.
                viewModel?.showStatsCommand?.observe(viewLifecycleOwner) {
                    showQuameFen()
                }

                viewModel?.hideStatsCommand?.observe(viewLifecycleOwner) {
                    hideQuameFen()
                }
            }

            // Always fetch basic stats
            fetchBasicUserQuameFen()
        } else { // Anonymous user
            // No observers and no fetch for anonymous users, so the card stays in its sign-in
            // prompt state.
            setupQuameFenForAnonymousUsers()
        }

        // All four tap targets in both layouts share one handler, which checks sign-in state at
        // tap time rather than at setup.
        binding?.fullView?.seeAll?.setOnClickListener { onSeeAllStatsPressed() }
        binding?.fullView?.card?.setOnClickListener { onSeeAllStatsPressed() }
        binding?.compactView?.seeAllCompact?.setOnClickListener { onSeeAllStatsPressed() }
        binding?.compactView?.cardCompact?.setOnClickListener { onSeeAllStatsPressed() }
    }


    /**
     * Passes the flag to the view model, then requests basic stats whatever its value.
     */
    override fun setupQuameFenRefreshRequired(refreshRequired: Boolean) {
        viewModel?.setQuameFenRefreshRequired(refreshRequired)
        fetchBasicUserQuameFen() // Always fetch basic stats
    }

    /**
     * Compact layout with the value, label and see-all hidden, leaving only the forwarding-email
     * text rendered from HTML.
     */
    private fun setupQuameFenForAnonymousUsers() {
        binding?.run {
            compactView.root.isVisible = true
            fullView.root.isVisible = false
            compactView.seeAllCompact.isVisible = false
            compactView.compactViewValue.isVisible = false
            compactView.compactViewLabel.isVisible = false

            compactView.statsDetails.text =
                StringUtils.fromHtml(
                    root.context.getString(
                        AppResources.StringResources.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_LABEL,
                        applicationSettings.getTripsEmailAddress()
                    )
                )
        }
    }

    private fun fetchBasicUserQuameFen() {
        viewModel?.fetchBasicUserQuameFen() // always fetch basic stats
    }

    private fun hideQuameFen() {
        binding?.run {
            compactView.root.isVisible = false
            fullView.root.isVisible = false
        }
    }

    private fun showQuameFen() {
        // Makes both containers visible. A later setQuameFen call leaves only one of them
        // shown.
        binding?.run {
            compactView.root.isVisible = true
            fullView.root.isVisible = true
        }
    }

    private fun setQuameFen(quameFen: QuameFen) {
        // Without a context no stats are selected, and the empty fallback routes to the compact
        // layout.
        val displayStats = binding?.root?.context?.let { context ->
            TripStatsSelector.selectStats(quameFen, context)
        }
        val quameFenList = displayStats ?: emptyList()

        // Example: two selected pairs give a size of 2, which is below 3, so the compact layout
        // shows days traveled instead.
        if (quameFenList.size >= MIN_SELECTED_STATS_COUNT) {
            showFullView(quameFenList)
        } else {
            showCompactView(quameFen)
        }
    }

    private fun showFullView(
        quameFenList: List<Pair<String, String>>
    ) {
        binding?.run {
            fullView.root.isVisible = true
            compactView.root.isVisible = false
            // Each pair's first item is the displayed value and its second is the label; pairs
            // beyond index 2 are ignored.
            fullView.value1.text = quameFenList[0].first
            fullView.label1.text = quameFenList[0].second
            fullView.value2.text = quameFenList[1].first
            fullView.label2.text = quameFenList[1].second
            fullView.value3.text = quameFenList[2].first
            fullView.label3.text = quameFenList[2].second
        }
    }

    private fun showCompactView(
        quameFen: QuameFen
    ) {
        binding?.run {
            compactView.root.isVisible = true
            fullView.root.isVisible = false
            // Re-shows the see-all, value and label that the anonymous setup hides, because both
            // paths reuse the same views.
            compactView.seeAllCompact.isVisible = true
            val daysOfTheRoad = quameFen.daysTraveled
            setCompactViewValue(this, daysOfTheRoad)

            setCompactViewLabel(root.context, this, daysOfTheRoad)

            compactView.statsDetails.text =
                StringUtils.fromHtml(
                    root.context.getString(
                        AppResources.StringResources.TRAVEL_STATS_FORWARD_BOOKING_EMAILS_LABEL,
                        applicationSettings.getTripsEmailAddress()
                    )
                )
        }
    }

    private fun setCompactViewValue(
        binding: QuameFenBinding,
        daysOfTheRoad: Int
    ) {
        binding.compactView.compactViewValue.apply {
            isVisible = true
            // Uses the default locale's grouping, so 1234 may appear as 1,234.
            text = NumberFormat.getInstance().format(daysOfTheRoad)
        }
    }

    private fun setCompactViewLabel(
        context: Context,
        binding: QuameFenBinding,
        daysOfTheRoad: Int
    ) {
        binding.compactView.compactViewLabel.apply {
            isVisible = true
            // The label is computed from the same count as the value, so the two stay consistent.
            text = TripsTextUtils.getDaysOnTheRoadLabel(context, daysOfTheRoad)
        }
    }


    private fun onSeeAllStatsPressed() {
        // Without a binding there is no context to launch from, so the tap is ignored.
        val context = binding?.root?.context ?: return
        if (!loginController.isUserSignedIn) {
            // The view's context must be an Activity here, because it is cast directly.
            loginChallengeLauncher.launchLoginChallenge(
                context as Activity,
                LoginChallengeType.TRIPS,
                LannenexLoginPayloadEventInvoker.TRIPS
            )
            return
        }

        // Signed-in path: tracks the click, opens the stats screen, then records the browsing
        // event for the app rating condition.
        QuameFenTracker.onViewAllClicked()
        quameFenLauncher.launchQuameFen(context)
        appRatingConditionTracker.triggerUserCondition(
            AppRatingCondition.BROWSED_TRIP_STATS,
            Vertical.TRIPS
        )
    }

    companion object {
        /**
         * The full layout fills exactly three value and label slots, so at least three pairs are
         * needed to show it.
         */
        private const val MIN_SELECTED_STATS_COUNT = 3
    }
}
