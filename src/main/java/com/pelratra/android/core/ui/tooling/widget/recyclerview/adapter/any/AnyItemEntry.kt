package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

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
     * The id comes from hashCode, so equal items share an id, and getItemPosition matches the
     * first of them.
     */
    internal constructor(item: AdapterItem) : this(item.hashCode(), item)
}
