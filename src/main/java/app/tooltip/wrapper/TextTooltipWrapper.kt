/*
 * Sends AppTooltip calls to a KayakTooltipImpl and keeps that impl private. The impl can also be
 * built from plain strings.
 */
package app.tooltip.wrapper

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.AppTooltip
import com.pelratra.android.appbase.ui.tooltip.KayakTooltipImpl
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.search.hotels.R

/**
 * The impl is a bare constructor parameter, not a property, so callers reach it only through
 * AppTooltip.
 */
class TextTooltipWrapper(tooltip: KayakTooltipImpl) : AppTooltip by tooltip {
    /**
     * Takes nullable String texts where the other wrappers take CharSequence, so styled text must
     * be turned into a String first. The builder settings are the same as theirs.
     */
    constructor(
        activity: BaseActivity,
        anchorView: View,
        tooltipTitle: String?,
        tooltipText: String?,
        tooltipActionText: String?,
        detailsUrl: String?,
    ) : this(
        KayakTooltipImpl
            .Builder(activity)
            .anchor(anchorView)
            .title(tooltipTitle)
            .closeButtonVisible(true)
            .resetFilterVisibility(false)
            .text(tooltipText)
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
