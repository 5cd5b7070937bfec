/*
 * Static helpers that bind ViewPager and ViewPager2 instances to adapters, page-change callbacks,
 * page transformers and tabs. setPagerStartingPage reads the adapter's count, so it only takes
 * effect after an adapter has been set, for example through setPagerAdapter. bindAdapterItems owns
 * the ViewPager2 adapter type: it installs a DefaultMutableAnyAdapter when none exists and refuses
 * any other adapter.
 */
package com.pelratra.android.core.ui.tooling.widget.viewpager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter

object ViewPagerHelper {

    @JvmStatic
    fun setViewPagerPageTransformer(viewPager: ViewPager, transformer: ViewPager.PageTransformer, isReverseDrawingOrder: Boolean) {
        viewPager.setPageTransformer(isReverseDrawingOrder, transformer)
    }

    @JvmStatic
    fun bindPageSelectedAction(viewPager: ViewPager, v: ((Int) -> Unit)? = null, isClearPageChangeListenersNeeded: Boolean? = null) {
        // A null flag counts as true, so all existing page-change listeners, including ones added
        // elsewhere, are cleared unless false is passed explicitly.
        if (isClearPageChangeListenersNeeded != false) {
            viewPager.clearOnPageChangeListeners()
        }
        v?.let {
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    v.invoke(position)
                }
            })
        }
    }

    @JvmStatic
    fun setPagerAdapter(viewPager: ViewPager, adapter: PagerAdapter?) {
        adapter?.let { viewPager.adapter = it }
    }

    @JvmStatic
    fun setPagerStartingPage(viewPager: ViewPager, startingPage: Int) {
        // With no adapter this does nothing; a startingPage equal to or beyond the count, e.g. 3
        // with 3 pages, is ignored.
        viewPager.adapter?.let {
            if (startingPage < it.count) viewPager.currentItem = startingPage
        }
    }

    @JvmStatic
    fun bindAdapterItems(viewPager: ViewPager2, items: List<AnyItem>?, tabLayout: TabLayout?) {
        if (viewPager.adapter == null) {
            viewPager.adapter = DefaultMutableAnyAdapter<AnyItem>()
        } else if (viewPager.adapter !is DefaultMutableAnyAdapter<*>) {
            throw IllegalStateException("The viewPager must be using a DefaultMutableAnyAdapter")
        }

        // Null items leave the adapter's current items unchanged.
        if (items != null) {
            (viewPager.adapter as DefaultMutableAnyAdapter<AnyItem>).updateItems(items)
        }
        if (tabLayout != null) {
            // The tab callback is empty, so tabs get no text or icon here, and each call attaches
            // another mediator.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        }
    }
}
