/*
 * Base fragment for list screens. It inflates a shared layout that holds a list, a swipe-refresh
 * view, a loading view and an empty-state view, attaches a fresh adapter to the list, and gives
 * subclasses calls to show items, loading or the empty state. Every view field is a lateinit set
 * in onViewCreated, so the public calls must come after that or they throw.
 */
package com.pelratra.android.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.appbase.views.LoadingLayout
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter

abstract class BaseListFragment<T : AdapterItem>: BaseFragment() {

    protected lateinit var recyclerView: RecyclerView
    protected lateinit var refreshLayout: SwipeRefreshLayout
    protected lateinit var adapter: MutableAnyAdapter<AdapterItem>

    private var isRefreshLayoutEnabled: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false lets the fragment manager, not the inflater, attach the view to container.
        return inflater.inflate(AppResources.LayoutIds.base_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.requireViewById<RecyclerView>(AppResources.ViewIds.recyclerView)
        loadingLayout = view.requireViewById<LoadingLayout>(AppResources.ViewIds.loadingLayout)
        emptyLayout = view.requireViewById<EmptyExplanationLayout>(AppResources.ViewIds.emptyLayout)
        refreshLayout = view.requireViewById<SwipeRefreshLayout>(AppResources.ViewIds.refreshLayout)
        // Each new view gets a new adapter, so items shown before the view was recreated must be
        // sent again through onItemsReady.
        adapter = DefaultMutableAnyAdapter()
        recyclerView.adapter = adapter
        // This reads the open method rather than the field, so a subclass override decides. The
        // default flag starts false, which leaves pull-to-refresh off.
        refreshLayout.isEnabled = isRefreshLayoutEnabled()
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), AppResources.ColorRes.swipeRefreshIconColor))
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    protected open fun onRefresh() {
        // The default only stops the spinner; subclasses that override this must clear
        // isRefreshing themselves when their reload ends.
        refreshLayout.isRefreshing = false
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        // Removing first means adding the same decoration instance twice leaves it applied only
        // once.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)
    }

    fun setLoading(isVisible: Boolean) {
        loadingLayout.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    fun hideEmptyLayout() {
        emptyLayout.setVisibility(View.GONE)
        refreshLayout.setVisibility(View.VISIBLE)
    }

    protected open fun isRefreshLayoutEnabled(): Boolean = isRefreshLayoutEnabled

    fun onItemsReady(items: List<T>) {
        adapter.updateItems(items)
    }

    fun showEmptyLayout(titleId: Int? = null, buttonLabelId: Int, clickAction: View.OnClickListener) {
        // With no title, the buttonLabelId string is shown alone as the subtitle; otherwise both
        // ids go to setTitleSubtitle.
        if (titleId == null) {
            emptyLayout.setSubtitle(getString(buttonLabelId))
        } else {
            emptyLayout.setTitleSubtitle(titleId, buttonLabelId)
        }
        emptyLayout.setClickListener(clickAction)
        refreshLayout.setVisibility(View.GONE)
        emptyLayout.setVisibility(View.VISIBLE)
    }

    private lateinit var loadingLayout: LoadingLayout

    private lateinit var emptyLayout: EmptyExplanationLayout
}
