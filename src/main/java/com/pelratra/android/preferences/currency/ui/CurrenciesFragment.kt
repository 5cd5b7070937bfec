/*
 * Shows the filterable currency list and the action bar search box. It shares
 * CurrencyListViewModel with its host activity and calls loadCurrencies whenever its view is
 * created. It renders filteredCurrencies through a mutable adapter and writes every change of the
 * search text into the view model's searchText. The search item's expanded state is tracked
 * locally, so a rebuilt options menu reopens the search with the stored query.
 */
package com.pelratra.android.preferences.currency.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.databinding.CurrencyListFragmentBinding
import com.pelratra.android.preferences.currency.viewmodel.CurrencyListViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CurrenciesFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this fragment and CurrenciesActivity see the same instance.
     */
    private val viewModel by activityViewModel<CurrencyListViewModel>()

    private var _binding: CurrencyListFragmentBinding? = null
    /**
     * Set by ActionExpandListener and kept only in this field, so it lasts as long as the fragment
     * instance.
     */
    private var searchActionExpanded: Boolean = false

    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding
        get() = _binding!!

    private val currencyAdapter = DefaultMutableAnyAdapter<AdapterItem>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppResources.MenuResources.actionbar_fullwidth_search, menu)
        val item = menu.findItem(AppResources.ViewIds.search)
        item.setOnActionExpandListener(ActionExpandListener())
        val view = item.actionView as SearchView
        val textArea = view.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? EditText
        textArea?.setTextAppearance(AppResources.StyleResources.TextAppearance_Kayak)
        view.queryHint = getString(AppResources.StringResources.CURRENCY_SEARCH_BAR_HINT)
        view.setOnQueryTextListener(QueryTextListener())
        if (searchActionExpanded) {
            // Read before expanding, which clears the field and so the stored text.
            val query = viewModel.searchText.value
            item.expandActionView()
            view.setQuery(query, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, AppResources.LayoutIds.currencies_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(27, viewModel)
        binding.currencyList.adapter = currencyAdapter
        // A null list is shown as empty.
        viewModel.filteredCurrencies.observe(viewLifecycleOwner) {
            updateItems(it.orEmpty())
        }
        // Runs each time a view is created, not only on the fragment's first creation.
        viewModel.loadCurrencies()
    }

    private fun updateItems(items: List<AdapterItem>) {
        currencyAdapter.updateItems(items)
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.searchText.value = newText
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves the submit to the SearchView's default handling; filtering
            // already follows each text change.
            return false
        }
    }

    private inner class ActionExpandListener : MenuItem.OnActionExpandListener {
        /**
         * Returning true lets the item collapse; the cleared flag keeps onCreateOptionsMenu from
         * re-expanding it.
         */
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            searchActionExpanded = false
            return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            searchActionExpanded = true
            return true
        }
    }

    companion object {
        /**
         * CurrenciesActivity uses this tag to find an existing instance before creating a new one.
         */
        const val TAG = "com.pelratra.android.guides.detail.CurrenciesFragment.TAG"
    }

}
