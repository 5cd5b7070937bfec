package com.pelratra.android.core.ui.tooling.widget.viewpager

import androidx.annotation.IntRange
import androidx.viewpager.widget.ViewPager

/**
 * Builds the tag of the page at [index] of this [ViewPager], formed from the pager id and the index.
 */
fun ViewPager.getSpecifiedViewPagerChildTag(@IntRange(from = 0) index: Int): String {
    // For example, pager id 5 and index 2 give "android:switcher:5:2".
    return "android:switcher:$id:$index"
}
