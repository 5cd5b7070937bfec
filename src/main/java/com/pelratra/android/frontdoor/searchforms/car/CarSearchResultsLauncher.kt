/*
 * Opens the car results screen for a submitted search and picks the transition style from app
 * configuration. After asking the activity to start that screen, it clears the form id in the
 * params delegate, records the submission for tracking and marks the search start in the service.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelratra.android.AppConfiguration
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking
import java.util.UUID

class CarSearchResultsLauncher(private val buildConfigHelper: AppConfiguration) :
    CarSearchLauncher {
    override fun launch(
        activity: Activity,
        request: StreamingCarSearchRequest,
        preFiltering: CarsFilterSelections?,
        transitionTarget: View?,
        trackingSearchId: UUID
    ) {
        CarSearchResultsActivity.newIntent(request, activity, preFiltering, trackingSearchId)
            .apply {
                // CLEAR_TOP together with SINGLE_TOP reuses a results activity already on the back
                // stack and clears the screens above it, so a second copy is not stacked.
                setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                // Momondo builds describe a circular reveal in extras on the intent, while other
                // builds pass a scene transition bundle built around transitionTarget.
                if (buildConfigHelper.isMomondo) {
                    ElvaVoIntents.addCircularRevealExtras(this, transitionTarget)
                    activity.startActivity(this)
                } else {
                    activity.startActivity(
                        this, PhoenixSearchResultsActivity.getSceneTransitionBundle(
                            activity,
                            transitionTarget
                        )
                    )
                }
            }
        // These three steps run right after startActivity returns, in this order, and do not wait
        // for the results screen to appear.
        AbsCarSearchParamsDelegate.invalidateComponentFormId()

        CarSearchParamsTracking.onSearchSubmitted(request)

        ElvaVoService.markSearchStart()
    }
}
