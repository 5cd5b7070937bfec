package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import java.util.concurrent.atomic.AtomicInteger

/**
 * We need a unique id because of the limitations applied by ViewPager. To understand more read about the [androidx.viewpager.widget.PagerAdapter.instantiateItem] method.
 */
internal data class AnyItemEntry internal constructor(
    /**
     * The unique id, will be set as the tag of the views created.
     */
    val id: Int,
    val item: AdapterItem,
) {

    /**
     * The id comes from a shared counter, so equal items still get distinct ids.
     */
    internal constructor(item: AdapterItem) : this(nextId.incrementAndGet(), item)

    private companion object {
        private val nextId = AtomicInteger()
    }
}
