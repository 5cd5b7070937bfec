/*
 * Horizontal list of listing items, built like the latest-articles strip: a RecyclerView in a
 * FrameLayout whose layout manager, adapter and item spacing are fixed in init. Data arrives only
 * through the binding's view model. ListingDefaults fills that role until bind runs, and bind sets
 * the binding alone, not the viewModel property.
 */
package com.pelratra.android.discover.ui.listing

import android.content.Context
import android.databinding.BaseObservable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelratra.android.appbase.ui.recyclerview.adapter.ItemListAdapter2
import com.pelratra.android.appbase.ui.getDimensionFromAttribute
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.views.SpacingItemDecoration
import com.pelratra.android.core.views.binding.ViewModelBindable
import com.pelratra.android.core.views.binding.viewBinding
import com.pelratra.android.core.views.binding.viewModel
import com.pelratra.android.discoverui.R
import com.pelratra.android.discoverui.databinding.ViewListingBinding
import com.pelratra.discover.state.listing.ListingState

class ListingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ContextUtils.wrapContextFrom(context, R.attr.listingViewStyle), attrs, defStyleAttr),
    ViewModelBindable<ListingViewModel> {

    var viewModel: ListingViewModel by viewModel(ListingDefaults())
    private val binding: ViewListingBinding by viewBinding(R.layout.view_listing)

    init {
        // Horizontal and not reversed, so items follow list order from the start edge.
        binding.contentsRecyclerView.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.contentsRecyclerView.adapter = ItemListAdapter2<List<Any>>()

        val styleable = R.styleable.ListingView
        // The gap comes from the lv_dividerSize style attribute and is applied once here, not on
        // bind.
        val dividerSize = getDimensionFromAttribute(this.context, styleable, R.styleable.ListingView_lv_dividerSize, attrs)
        binding.contentsRecyclerView.addItemDecoration(SpacingItemDecoration(dividerSize))
    }

    override fun bind(viewModel: ListingViewModel) {
        binding.viewModel = viewModel
    }

    // Empty placeholder used until a real view model is bound.
    private class ListingDefaults : BaseObservable(), ListingViewModel {
        /**
         * Both flags false with an empty list is the state shown before any real model exists.
         */
        override val contentsInvisible: Boolean = false
        override val loadingVisible: Boolean = false
        override val items: List<ListingItem> = listOf()

        /**
         * Drops every ListingState, so this placeholder never changes after construction.
         */
        override fun update(state: ListingState) {}
    }
}
