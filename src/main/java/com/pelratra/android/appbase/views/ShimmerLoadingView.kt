/*
 * Builds a shimmering placeholder list from XML attributes and shows or hides it through setState.
 * During construction, init reads the slv_ attributes and creates a vertical LinearLayout. It
 * fills that layout with copies of the placeholder through inflateItems and adds it as the shimmer
 * frame's child. NO_VALUE marks padding and gap attributes that were not set.
 */
package com.pelratra.android.appbase.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelratra.android.appbase.R

/**
 * Renders a shimmer loading effect which can be toggled on and off by setting the visibility.
 */
public class ShimmerLoadingView : ShimmerFrameLayout {

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    public constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Inflates each copy with no parent, so it has no layout params until addView gives it
     * LinearLayout's defaults. That is why the margin cast comes after addView. Example: items 3
     * and itemGap 8 give three views, each with an 8 px bottom margin, the last one included. Zero
     * or negative items add nothing.
     */
    private fun inflateItems(layout: LinearLayout, placeHolderLayout : Int, items: Int, padding: Int, itemGap: Int) {
        val inflater = LayoutInflater.from(context)
        for (i in 1..items) {
            val view = inflater.inflate(placeHolderLayout, null)
            if (padding != NO_VALUE) {
                view.setPadding(padding, padding, padding, padding)
            }
            layout.addView(view)
            if (itemGap != NO_VALUE) {
                (view.layoutParams as MarginLayoutParams).bottomMargin = itemGap
            }
        }
    }

    @SuppressLint("Recycle")
    private fun init(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ShimmerLoadingView).apply {
            val placeholderLayout: Int = getResourceId(R.styleable.ShimmerLoadingView_slv_placeholderLayout, NO_VALUE)
            // Falls back to a single placeholder when the count attribute is absent.
            val placeholderItems: Int = getInt(R.styleable.ShimmerLoadingView_slv_placeholderItems, 1)
            val placeholderPadding: Int = getDimensionPixelOffset(R.styleable.ShimmerLoadingView_slv_placeholderPadding, NO_VALUE)
            val itemGap: Int = getDimensionPixelOffset(R.styleable.ShimmerLoadingView_slv_itemGap, NO_VALUE)
            val layout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }
            inflateItems(layout, placeholderLayout, placeholderItems, placeholderPadding, itemGap)
            addView(layout)
            recycle()
        }
    }

    public override fun hasOverlappingRendering(): Boolean = false

    /**
     * Starting also makes the view VISIBLE. Stopping hides it with GONE so it takes no layout
     * space.
     */
    public fun setState(start: Boolean) {
        if (start) {
            startShimmer()
        } else {
            stopShimmer()
        }
        visibility = if (start) View.VISIBLE else View.GONE
    }

    public companion object {
        private const val NO_VALUE = -1
    }
}
