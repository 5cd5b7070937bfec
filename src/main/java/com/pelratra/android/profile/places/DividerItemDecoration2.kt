/*
 * Draws a horizontal divider below each RecyclerView child except the last, inset from both edges
 * by the gap_base dimension and painted over the item content.
 */
package com.pelratra.android.profile.places

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R

class DividerItemDecoration2(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val leftDividerMargin = parent.context.resources.getDimensionPixelSize(R.dimen.gap_base)
        val rightDividerMargin =
            parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.gap_base)
        // Stopping one short of childCount skips the last visible child; with zero or one child
        // the range is empty and nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(leftDividerMargin, top, rightDividerMargin, bottom)
            divider.draw(canvas)
        }
    }

}
