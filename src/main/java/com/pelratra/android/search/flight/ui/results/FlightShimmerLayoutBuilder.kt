/*
 * Builds a vertical stack of numberOfItems placeholder cards, each filled with numberOfLegs
 * placeholder lines. For example, 3 and 2 give three cards of two lines each, and zero items gives
 * an empty container.
 */
package com.pelratra.android.search.flight.ui.results

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelratra.android.search.flight.R

class FlightShimmerLayoutBuilder {
    fun buildDefault(
        root: ViewGroup,
        context: Context,
        numberOfItems: Int,
        numberOfLegs: Int,
    ): LinearLayout {
        val inflater = LayoutInflater.from(context)
        val containerView = LinearLayout(context)
        containerView.orientation = LinearLayout.VERTICAL
        for (i in 0 until numberOfItems) {
            // Inflating against root without attaching takes layout params from root's type. The
            // cast at the margin step relies on those params being margin params.
            val view = inflater.inflate(R.layout.item_flight_search_shimmer_loading, root, false) as ViewGroup
            val container = view.findViewById<ViewGroup>(R.id.container)
            for (j in 0 until numberOfLegs) {
                inflater.inflate(R.layout.item_flight_search_shimmer_loading_line, container)
            }
            containerView.addView(view)
            // Margins go on the same params object after addView: small on both sides, base below
            // and none on top.
            with(view.layoutParams as ViewGroup.MarginLayoutParams) {
                val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.gap_small)
                val topBottomMargin = context.resources.getDimensionPixelSize(R.dimen.gap_base)
                setMargins(horizontalMargin, 0, horizontalMargin, topBottomMargin)
            }
        }
        return containerView
    }
}
