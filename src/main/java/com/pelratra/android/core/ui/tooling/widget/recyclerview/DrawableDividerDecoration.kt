package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources

/**
 * A RecyclerView ItemDecoration that allows developers to configure drawable divider item decorations
 * between any of the items included within a RecyclerView. Constructors exposed allow the specification
 * of a drawable resource to be used for the item decoration. Some constructors allow the specification
 * of whether you would like to skip the first or last item of a view from being decorated.
 */
class DrawableDividerDecoration(
    private val divider: Drawable,
    private val isFirstSkipped: Boolean = false,
    private val isLastSkipped: Boolean = false,
    private val horizontalPaddingInPx: Int = 0,
) : RecyclerView.ItemDecoration() {

    @JvmOverloads
    constructor(
        context: Context,
        @DrawableRes dividerResId: Int,
        isFirstSkipped: Boolean = false,
        isLastSkipped: Boolean = false,
        horizontalPaddingInPx: Int = 0,
    ) : this(
        AppCompatResources.getDrawable(context, dividerResId)!!,
        isFirstSkipped,
        isLastSkipped,
        horizontalPaddingInPx
    )

    /**
     * Uses the theme's android:listDivider and recycles the typed array after reading it. A theme
     * without that attribute throws a NullPointerException here.
     */
    constructor(context: Context) : this(context.obtainStyledAttributes(ATTRS).run {
        getDrawable(0)!!.apply { recycle() }
    })

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Every item except adapter position 0 gets space above it equal to the divider's
        // intrinsic height.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The horizontal padding insets the divider on both sides, inside the list's own padding.
        val left: Int = parent.paddingLeft + horizontalPaddingInPx
        val right: Int = parent.width - parent.paddingRight - horizontalPaddingInPx

        // These are attached child indexes, not adapter positions, so skipping applies to the
        // last child currently laid out, and to the first one only when it is adapter position 0.
        val firstIndex = if (isFirstSkipped && parent.childCount > 0 &&
            parent.getChildAdapterPosition(parent.getChildAt(0)) == 0) 1 else 0
        val childCount = if (isLastSkipped) parent.childCount - 1 else parent.childCount

        for (i in firstIndex until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            // Drawn just below the child's bottom margin, inside the space the next item reserves
            // above itself.
            val top: Int = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
