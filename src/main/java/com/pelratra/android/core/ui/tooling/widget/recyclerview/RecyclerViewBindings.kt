/*
 * Static helpers that attach dividers, snap and touch helpers, decorations and scroll listeners to
 * a RecyclerView. A null argument makes each of them a no-op that leaves earlier setup in place.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

object RecyclerViewBindings {
    @JvmStatic
    fun setRecyclerViewVerticalItemDecorationDrawable(
        recyclerView: RecyclerView,
        drawableResId: Int?,
        offsets: Rect?,
    ) {
        // A missing resource id or an unresolved drawable adds nothing. Each successful call adds
        // one more divider, so repeated calls stack dividers.
        if (drawableResId != null) {
            val drawable = AppCompatResources.getDrawable(recyclerView.context, drawableResId)
            if (drawable != null) {
                val decoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
                if (offsets == null) {
                    decoration.setDrawable(drawable)
                } else {
                    decoration.setDrawable(
                        InsetDrawable(drawable, offsets.left, offsets.top, offsets.right, offsets.bottom),
                    )
                }
                recyclerView.addItemDecoration(decoration)
            }
        }
    }

    @JvmStatic
    fun setRecyclerViewSnapHelper(recyclerView: RecyclerView, snapHelper: SnapHelper?) {
        snapHelper?.run {
            // SnapHelper.attachToRecyclerView throws if another OnFlingListener is already set, so
            // clearing it lets this helper replace an earlier one.
            recyclerView.onFlingListener = null
            attachToRecyclerView(recyclerView)
        }
    }

    @JvmStatic
    fun setItemTouchHelper(recyclerView: RecyclerView, itemTouchHelper: ItemTouchHelper?) {
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    @JvmStatic
    fun setRecyclerViewDecorations(recyclerView: RecyclerView, decorations: List<RecyclerView.ItemDecoration>?) {
        decorations?.let {
            // A non-null list, even an empty one, replaces all existing decorations. Removing
            // index 0 until the count reaches 0 clears them in place.
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            it.forEach(recyclerView::addItemDecoration)
        }
    }

    @JvmStatic
    fun setOnScrollListener(view: RecyclerView, listener: RecyclerView.OnScrollListener?) {
        listener?.let {
            // Clears every scroll listener first, including ones added by
            // setRecyclerViewOnScrollListeners, so the order of calls between the two matters.
            view.clearOnScrollListeners()
            view.addOnScrollListener(it)
        }
    }

    @JvmStatic
    fun setRecyclerViewOnScrollListeners(
        recyclerView: RecyclerView,
        onScrollListeners: List<RecyclerView.OnScrollListener>?,
    ) {
        // Adds without clearing, so each repeated call registers the listeners again.
        onScrollListeners?.forEach(recyclerView::addOnScrollListener)
    }

    @JvmStatic
    fun setScrollToTop(recyclerView: RecyclerView, scrollToTop: Boolean) {
        if (scrollToTop) {
            // False leaves the position unchanged; true jumps to position 0 without animation.
            recyclerView.scrollToPosition(0)
        }
    }
}
