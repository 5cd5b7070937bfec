/*
 * Backs a badge whose tap shows a delegating tooltip anchored to the tapped view and then reports
 * the opening through the tooltip tracker's TripBtoZ event. Showing and tracking each depend on a
 * different cast of the view's context, so one can run while the other is skipped; button clicks
 * do nothing.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.content.Context
import android.view.View
import app.tooltip.wrapper.DelegatingTooltipWrapper
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import explore.search.TooltipTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TripBtoZBadgeViewModel(
    val savings: Double?,
    val detailsUrl: String?,
    val tooltipTitle: String?,
    val tooltipText: String?,
    val tooltipActionText: String?,
    val savingsText: String? = null
) : BadgeViewModel, KoinComponent {
    /**
     * Injected lazily by Koin, so neither is resolved until tracking first runs.
     */
    private val lannenexTracker: TooltipTracker by inject()
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()

    override fun onBadgeButtonClick(view: View) {}

    override fun onBadgeClick(view: View) {
        val context = view.context
        // A context that is not a BaseActivity yields null and no tooltip; null texts are passed
        // as empty strings.
        val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
        activity
            ?.let {
                DelegatingTooltipWrapper(
                    it,
                    view,
                    tooltipTitle.orEmpty(),
                    tooltipText.orEmpty(),
                    tooltipActionText.orEmpty(),
                    detailsUrl
                )
            }
            ?.show(view)
        // Called regardless of whether the tooltip appeared, since it needs only a plain Activity.
        trackLannenexEvent(context)
    }

    private fun trackLannenexEvent(context: Context) {
        val activity: Activity? = ContextUtils.castContextTo(context, Activity::class.java)
        // A null activity or a null extracted info ends tracking without an event.
        val activityInfo: LannenexActivityInfo? = activity?.let { lannenexActivityInfoExtractor.extractActivityInfo(it) }
        activityInfo?.let { lannenexTracker.trackTripbtozTooltipOpened(it) }
    }
}
