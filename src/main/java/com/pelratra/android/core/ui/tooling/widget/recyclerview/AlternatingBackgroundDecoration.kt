/*
 * Gives RecyclerView items alternating backgrounds by adapter position, setting the background
 * while offsets are computed, so the offsets themselves stay zero.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

class AlternatingBackgroundDecoration(
    @DrawableRes private val odd: Int,
    @DrawableRes private val even: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Positions 0, 2, 4 get even and 1, 3 get odd; NO_POSITION (-1) gives -1 % 2 = -1, which
        // picks odd.
        view.setBackgroundResource(if (parent.getChildAdapterPosition(view) % 2 == 0) even else odd)
    }
}
