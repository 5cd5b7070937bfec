package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.core.util.toLifecycleOwner

object ViewPagerAnyBinder {

    /**
     * Will replace data on [viewPager] if already exist. If not then adapter will be created and assigned to [viewPager].
     */
    @JvmStatic
    fun bindAdapterItems(viewPager: ViewPager, pagerItems: List<AdapterItem>?) {
        val adapter = viewPager.adapter
        if (adapter == null) {
            val pagerAdapter = AnyPagerAdapter()
            viewPager.adapter = pagerAdapter
            // Prefers the view tree's owner and falls back to the one derived from the context.
            pagerAdapter.lifecycleOwner = viewPager.findViewTreeLifecycleOwner() ?: viewPager.context.toLifecycleOwner()
            pagerAdapter.setItems(pagerItems)
        } else if (adapter is AnyPagerAdapter) {
            adapter.setItems(pagerItems)
        } else {
            // Any other adapter type is a setup error, because its data cannot be replaced here.
            throw IllegalStateException("The view pager must be using an AnyPagerAdapter")
        }
    }
}
