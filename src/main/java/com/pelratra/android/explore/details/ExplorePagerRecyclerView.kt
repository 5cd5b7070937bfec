/*
 * A RecyclerView that settles on one item at a time after a scroll or fling. It gets this by
 * attaching a PagerSnapHelper when constructed.
 */
package com.pelratra.android.explore.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class ExplorePagerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    init {
        PagerSnapHelper().attachToRecyclerView(this)
    }
}
