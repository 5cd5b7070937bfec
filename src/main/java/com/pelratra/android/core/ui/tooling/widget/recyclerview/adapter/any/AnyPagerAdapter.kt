package com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter

/**
 * A ViewPager adapter that inflates each page from its item's layout. Each page view is tagged
 * with its entry id so it can be matched again after setItems.
 */
class AnyPagerAdapter : PagerAdapter() {

    /**
     * (Optional)
     * Provides the [LifecycleOwner] to be used by all items to bind items.
     */
    var lifecycleOwner: LifecycleOwner? = null

    private val database: MutableList<AnyItemEntry> = mutableListOf()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // instantiateItem returns the root view itself, so the object is always that View.
        container.removeView(`object` as View)
    }

    /**
     * Calls the `onBound` method when the items are set into the pager.
     */
    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)

        // This runs after every pager update, so onBound can fire many times for the same item. It
        // receives the container rather than the page view.
        database.forEachIndexed { position, item ->
            if (item.item is BindingListenerAnyItem) {
                item.item.onBound(container, position)
            }
        }
    }

    override fun getCount(): Int = database.size

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE causes resources to be reloaded each time, so only use it if we don't have the item

        val tag = (`object` as View).tag as Int?
        if (tag != null) {
            // A page whose id still exists keeps its view at its new index. Unknown or untagged
            // pages get POSITION_NONE and are rebuilt.
            val position = database
                .indexOfFirst { tag == it.id }
                .takeIf { it >= 0 }
            return position ?: POSITION_NONE
        }

        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = database[position]

        val anyItem = item.item

        val generator = anyItem.bindingGenerator

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(container.context),
            generator.layout,
            container,
            false,
        )
        // With no owner, the binding's lifecycle owner is left unset.
        lifecycleOwner?.let {
            binding.lifecycleOwner = it
        }

        if (generator.bindingVariableId != null) {
            // A layout without a binding variable is inflated but never receives the item.
            binding.setVariable(generator.bindingVariableId!!, anyItem)
        }

        // the id lets getItemPosition find the entry of this view again
        binding.root.tag = item.id

        container.addView(binding.root)

        if (binding.hasPendingBindings()) {
            binding.notifyChange()
            binding.executePendingBindings()
        }

        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * Call this method instead of [notifyDataSetChanged].
     */
    fun setItems(items: List<AdapterItem>?) {
        // The whole list is replaced on every call; a null list empties the pager. An item equal to
        // an old one keeps that entry's id, so its page view is kept.
        val oldEntries = database.toMutableList()
        database.clear()
        val items = items ?: emptyList()
        val newItems = items.map { item ->
            oldEntries.firstOrNull { it.item == item }?.also { oldEntries.remove(it) } ?: AnyItemEntry(item)
        }

        database.addAll(newItems)
        notifyDataSetChanged()
    }
}
