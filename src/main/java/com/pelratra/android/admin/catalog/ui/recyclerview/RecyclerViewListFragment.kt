/*
 * Shows catalog items in a RecyclerView that sits inside a Compose scaffold. onCreateView builds
 * the ComposeView, drives the themed scaffold from catalogViewModel's uiState and hands the
 * class-based adapter to RecyclerViewListScreen. onViewCreated then wires the view model's actions
 * and snackbar messages and streams itemFlow into that same adapter. Both view models are scoped
 * to the activity, so their state is shared with other screens of the same activity.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import action.bindTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.ListAdapter
import com.pelratra.android.admin.catalog.ui.CatalogThemedScaffold
import com.pelratra.android.admin.catalog.ui.CatalogViewModel
import com.pelratra.android.common.ui.navigation.LaunchedNavigationRegistration
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.lifecycle.launchWhenCreated
import com.pelratra.android.core.ui.tooling.compose.createComposeView
import com.pelratra.android.core.ui.tooling.view.showSnackbar
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.lazyListAdapter
import kotlinx.coroutines.flow.Flow
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import settings.AdminServerFeaturesEvent

/**
 * Example of implementing a RecyclerView. Two [androidx.recyclerview.widget.ListAdapter] variants are built:
 * one from view holder classes and one from adapter delegates.
 */
class RecyclerViewListFragment : BaseFragment(), NavigationHost by NavigationController() {

    /**
     * Activity-scoped, so it outlives this fragment; its showMessage is the click target of the
     * adapters below.
     */
    private val viewModel: RecyclerViewExampleViewModel by activityViewModel()

    private val catalogViewModel: CatalogViewModel by activityViewModel()

    /**
     * Built on first access, whichever of composition or onViewCreated touches it first, so both
     * use one instance; each CatalogItem subtype gets its own view holder constructor.
     */
    private val listAdapterByClass: ItemListAdapter<CatalogItem> by lazyListAdapter {
        withClassViewHolder {
            addBuilder(CatalogItem.Layout::class, ::CatalogTextViewHolder)
            addBuilder(CatalogItem.Compose::class, ::CatalogComposeViewHolder)
        }
        onClick(viewModel::showMessage)
        // The id is the item's position field, so two items with equal position values share an
        // id.
        onItemId { it.position.toLong() }
        onListChanged { }
    }

    private val listAdapterByDelegates: ItemListAdapter<CatalogItem> by lazyListAdapter {
        withDelegates {
            addDelegate(TextItemAdapter())
        }
        onClick(viewModel::showMessage)
        onItemId { it.position.toLong() }
        onListChanged { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return createComposeView {
            // Collection pauses while the lifecycle is below STARTED; each new state recomposes
            // the scaffold.
            val uiState by catalogViewModel.uiState.collectAsStateWithLifecycle()
            LaunchedNavigationRegistration(this@RecyclerViewListFragment, this@RecyclerViewListFragment, viewModel)
            CatalogThemedScaffold(
                    titleRes = AdminServerFeaturesEvent.ThemeSettingKey.BRIVELIO_CATALOG_RECYCLER_VIEW_EXAMPLE,
                    state = uiState,
                    onNavigationClick = this@RecyclerViewListFragment::navigateBack,
                    onOpenSettings = catalogViewModel::showThemeSettings) { innerPadding ->
                RecyclerViewListScreen(
                        adapter = listAdapterByClass,
                        modifier = Modifier.padding(innerPadding)
                )
            }
        }
    }

    /**
     * Each emitted list replaces the adapter's contents through submitList, which diffs it against
     * the previous list.
     */
    private fun <R> Flow<List<R>>.collectTo(adapter: ListAdapter<R, *>) {
        collectWhenCreated { adapter.submitList(it) }
    }

    private fun <T> Flow<T>.collectWhenCreated(action: suspend (T) -> Unit) {
        // Bound to viewLifecycleOwner, so callers must run after the view exists, as onViewCreated
        // does.
        launchWhenCreated(viewLifecycleOwner) { collect { action(it) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.action.bindTo(this)
        // Null messages are ignored, so clearing the message shows nothing.
        viewModel.message.observe(viewLifecycleOwner) { if (it != null) view.showSnackbar(it) }

        // Only the class-based adapter receives items, matching the one passed to the screen.
        viewModel.itemFlow.collectTo(listAdapterByClass)
    }

}
