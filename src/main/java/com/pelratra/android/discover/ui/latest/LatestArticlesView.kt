/*
 * Horizontal strip of latest articles: a RecyclerView inside a FrameLayout whose layout manager,
 * adapter and spacing are set once at construction. The binding supplies the data. Until bind is
 * called, the view holds LatestArticlesDefaults, an empty model. bind later replaces only the
 * binding's view model and leaves the viewModel property as it was.
 */
package com.pelratra.android.discover.ui.latest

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
import com.pelratra.android.discoverui.databinding.ViewLatestArticlesBinding
import com.pelratra.discover.state.latest.ViewState

class LatestArticlesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(ContextUtils.wrapContextFrom(context, R.attr.latestArticlesViewStyle), attrs, defStyleAttr),
    ViewModelBindable<LatestArticlesViewModel> {

    var viewModel: LatestArticlesViewModel by viewModel(LatestArticlesDefaults())
    private val binding: ViewLatestArticlesBinding by viewBinding(R.layout.view_latest_articles)

    init {
        // Horizontal and not reversed, so items follow list order from the start edge.
        binding.contentsRecyclerView.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        binding.contentsRecyclerView.adapter = ItemListAdapter2<List<Any>>()

        val styleable = R.styleable.LatestArticlesView
        val dividerSize = getDimensionFromAttribute(this.context, styleable, R.styleable.LatestArticlesView_lav_dividerSize, attrs)
        // dividerSize, read from the lav_dividerSize style attribute, is passed to
        // SpacingItemDecoration once here, not on each bind.
        binding.contentsRecyclerView.addItemDecoration(SpacingItemDecoration(dividerSize))
    }

    override fun bind(viewModel: LatestArticlesViewModel) {
        binding.viewModel = viewModel
    }

    // Empty placeholder used until a real view model is bound.
    private class LatestArticlesDefaults : BaseObservable(), LatestArticlesViewModel {
        /**
         * With both flags false, the placeholder asks for neither content nor a loading state.
         */
        override val contentVisible: Boolean = false
        override val loadingVisible: Boolean = false
        override val items: List<LatestArticle> = listOf()

        /**
         * Ignores every state, so the placeholder stays empty whatever is pushed to it.
         */
        override fun update(state: ViewState) {}
    }
}
