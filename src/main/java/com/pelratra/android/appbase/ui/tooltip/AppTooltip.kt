package com.pelratra.android.appbase.ui.tooltip

import android.content.Context
import android.view.View

/**
 * A tooltip pointed at an anchor view: shown, hidden, moved to another anchor or given new text.
 */
interface AppTooltip {

    /** Shows the tooltip at the anchor it was built with. */
    fun show(context: Context?)

    /** Shows the tooltip at [anchor] (waiting for its first layout when it has none yet). */
    fun show(anchor: View?)

    fun hide(context: Context)

    fun updateAnchorView(view: View)

    fun updateText(tooltipText: String, context: Context)
}
