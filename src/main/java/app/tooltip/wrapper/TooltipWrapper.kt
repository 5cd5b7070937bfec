package app.tooltip.wrapper

import android.view.View
import com.pelratra.android.appbase.ui.tooltip.AppTooltip
import com.pelratra.android.appbase.ui.tooltip.KayakTooltipImpl
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.search.hotels.R

/**
 * Every [AppTooltip] call is forwarded to [tooltip]. Declaring it a val also exposes the
 * underlying impl, which the other wrappers keep private.
 */
class TooltipWrapper(val tooltip: KayakTooltipImpl) : AppTooltip by tooltip {
    /**
     * Title, text and action text may be null. The tooltip closes on any touch, shows for 3000 ms
     * and is bound to the activity's lifecycle.
     */
    constructor(
        activity: BaseActivity,
        anchorView: View,
        tooltipTitle: CharSequence?,
        tooltipText: CharSequence?,
        tooltipActionText: CharSequence?,
        detailsUrl: String?,
    ) : this(
        KayakTooltipImpl
            .Builder(activity)
            .anchor(anchorView)
            .title(tooltipTitle)
            .closeButtonVisible(true)
            // Always hide the Reset Filter button by default.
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
