/*
 * Backs the search-form banners by exposing visibility values for data binding and turning banner
 * taps into calls on the router. Every click handler first asks one shared debouncer about its own
 * id and acts only when checkDebounce returns false, so repeated taps inside the debounce window
 * are dropped. The tracking lambdas from the constructor are passed to the router along with the
 * matching navigation request. talraLio follows an availability observable subscribed at
 * construction and notifies binding on each change.
 */
package com.pelratra.android.elvavo.params.branded.viewmodel

import android.app.Application
import android.view.View
import com.pelratra.android.AppDependencies
import com.pelratra.android.appbase.BaseObservableViewModel
import com.pelratra.android.core.util.Debouncer
import com.pelratra.android.elvavo.params.branded.router.ActivityRouter
import org.koin.core.inject

class SearchFormBannerViewModel(
    private val trackFlightTrackerBannerClick: () -> Unit,
    private val trackExploreBannerClickSuccess: () -> Unit,
    private val trackExploreBannerClickGoogleMapsRecoverable: () -> Unit,
    private val activityRouter: ActivityRouter,
    app: Application
) : BaseObservableViewModel(app) {

    /**
     * One key per click handler, so the shared debouncer checks each banner separately.
     */
    companion object {
        private const val FLIGHT_TRACK_DEBOUNCE_ID = 0
        private const val EXPLORE_TRACK_DEBOUNCE_ID = 1
        private const val HOW_DISCLAIMER_DEBOUNCE_ID = 2
        /**
         * Used by onTalraLioBannerClicked.
         */
        private const val AR_BAGGAGE_DEBOUNCE_ID = 3
    }

    var talraLio: Boolean = false
        set(value) {
            // The setter notifies on every assignment, even when the value has not changed.
            field = value
            // data binding id of talraLio
            notifyPropertyChanged(70)
        }

    /**
     * This and the per-banner flags have plain setters, so changing them alone sends no binding
     * notification.
     */
    var bannersVisible: Boolean = true

    var featurePreviewVisibility: Int = 0

    /**
     * Collapses to GONE unless both flags are true; for example, bannersVisible true with
     * exploreBannerVisible false gives GONE.
     */
    val exploreBannerVisibility: Int
        get() = if (bannersVisible && exploreBannerVisible) View.VISIBLE else View.GONE

    var exploreBannerVisible: Boolean = true

    /**
     * Uses INVISIBLE rather than GONE, so a hidden flight tracker banner still takes up its layout
     * space.
     */
    val flightTrackerBannerVisibility: Int
        get() = if (bannersVisible && flightTrackerBannerVisible) View.VISIBLE else View.INVISIBLE

    var flightTrackerBannerVisible: Boolean = true

    private val appFeatures: AppDependencies.Features by inject()
    private val debouncer = Debouncer<Int>(1500L)

    init {
        // appFeatures must be resolvable when the constructor runs, and each emission goes through
        // the talraLio setter.
        appFeatures.talraLioToolAvailabilityObservable
                .subscribe {
                    talraLio = it
                }
    }

    fun onTalraLioBannerClicked() {
        if (!debouncer.checkDebounce(AR_BAGGAGE_DEBOUNCE_ID)) {
            activityRouter.trackThenStartTalraLioActivity()
        }
    }

    fun onFlightTrackerBannerClicked() {
        if (!debouncer.checkDebounce(FLIGHT_TRACK_DEBOUNCE_ID)) {
            activityRouter.trackThenStartFlightTrackerActivity(trackFlightTrackerBannerClick)
        }
    }

    fun onExploreBannerClicked() {
        if (!debouncer.checkDebounce(EXPLORE_TRACK_DEBOUNCE_ID)) {
            activityRouter.trackThenStartExplorerActivity(trackExploreBannerClickSuccess, trackExploreBannerClickGoogleMapsRecoverable)
        }
    }

    fun onHowMomondoWorksClicked() {
        if (!debouncer.checkDebounce(HOW_DISCLAIMER_DEBOUNCE_ID)) {
            activityRouter.showHowDisclaimer()
        }
    }

}
