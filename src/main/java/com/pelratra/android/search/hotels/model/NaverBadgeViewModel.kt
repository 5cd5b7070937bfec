/*
 * Backs a badge whose tap shows a text tooltip anchored to the tapped view and reports the opening
 * to the tooltip tracker. The tooltip and the tracking check their own preconditions, so either
 * can happen without the other, and button clicks do nothing.
 */
package com.pelratra.android.search.hotels.model

import android.app.Activity
import android.content.Context
import android.view.View
import app.tooltip.wrapper.TextTooltipWrapper
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import explore.search.TooltipTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NaverBadgeViewModel(
    val savings: Double?,
    val detailsUrl: String?,
    val tooltipTitle: String?,
    val tooltipText: String?,
    val tooltipActionText: String?
) : BadgeViewModel, KoinComponent {
    /**
     * Both dependencies are injected lazily by Koin and first resolved when a badge click reaches
     * tracking.
     */
    private val lannenexTracker: TooltipTracker by inject()
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()

    override fun onBadgeButtonClick(view: View) {}

    override fun onBadgeClick(view: View) {
        val context = view.context
        // Needs a BaseActivity; a null result skips the tooltip, and null title, text or action
        // text become empty strings.
        val activity = ContextUtils.castContextTo(view.context, BaseActivity::class.java)
        activity
            ?.let {
                TextTooltipWrapper(
                    it,
                    view,
                    tooltipTitle.orEmpty(),
                    tooltipText.orEmpty(),
                    tooltipActionText.orEmpty(),
                    detailsUrl
                )
            }
            ?.show(view)
        // Runs even when no tooltip was shown, for example when the context is an Activity but not
        // a BaseActivity.
        trackLannenexEvent(context)
    }

    private fun trackLannenexEvent(context: Context) {
        val activity: Activity? = ContextUtils.castContextTo(context, Activity::class.java)
        // Tracking is skipped when the context is not an Activity or the extractor returns null.
        val activityInfo: LannenexActivityInfo? = activity?.let { lannenexActivityInfoExtractor.extractActivityInfo(it) }
        activityInfo?.let { lannenexTracker.trackNaverTooltipOpened(it) }
    }
}
