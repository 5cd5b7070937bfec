/*
 * Sends every AppTooltip call to a KayakTooltipImpl through Kotlin class delegation. The secondary
 * constructor can build that impl from an activity, an anchor view and the tooltip texts, with
 * fixed styling.
 */
package app.tooltip.wrapper

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.AppTooltip
import com.pelratra.android.appbase.ui.tooltip.KayakTooltipImpl
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.search.hotels.R

/**
 * Wrapper that implements [AppTooltip] and manages its own [KayakTooltipImpl] delegate.
 */
class DelegatingTooltipWrapper(tooltip: KayakTooltipImpl) : AppTooltip by tooltip {
    /**
     * Builds the tooltip with a close button, the reset-filter control hidden, close-on-any-touch,
     * large start and end margins and a show duration of 3000L. The activity is both the builder's
     * context and the lifecycle owner. Title, text and action text must be non-null here.
     */
    constructor(
        activity: BaseActivity,
        anchorView: View,
        tooltipTitle: CharSequence,
        tooltipText: CharSequence,
        tooltipActionText: CharSequence,
        detailsUrl: String?,
    ) : this(
        KayakTooltipImpl
            .Builder(activity)
            .anchor(anchorView)
            .title(tooltipTitle)
            .closeButtonVisible(true)
            .text(tooltipText)
            .resetFilterVisibility(false)
            .tooltipActionText(tooltipActionText)
            .closePolicy(KayakTooltipImpl.ClosePolicy.TOUCH_ANYWHERE)
            .marginStart(R.dimen.gap_xxx_large)
            .marginEnd(R.dimen.gap_xxx_large)
            .showDuration(3000L)
            .url(detailsUrl)
            .lifecycleOwner(activity)
            .build()
    )
}
