/*
 * Shows a searchable list of local feature flags that filters on name and description as the user
 * types, with a cancel button that clears the search and a menu action that resets overrides. The
 * text watcher calls updateFeaturesList, which rebuilds the filtered list from
 * FeatureDataItem.getItems() and hands it to the adapter that prepareUI installs, so prepareUI
 * must run before any text change.
 */
package com.pelratra.android.features

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.SimpleTextWatcher

class LocalFeaturesActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_features_activity)
        prepareUI()
    }

    private fun prepareUI() {
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(searchText: Editable) {
                val button = findViewById<Button>(ResourceIds.ViewIds.btnCancelSearch)
                // The cancel button shows only while the search box holds text.
                button.visibility = if (searchText.isEmpty()) View.GONE else View.VISIBLE
                // The query is lowercased here because updateFeaturesList lowercases only the item
                // fields before comparing.
                updateFeaturesList(searchText.toString().toLowerCase())
            }
        }
        findViewById<EditText>(ResourceIds.ViewIds.etSearch).addTextChangedListener(textWatcher)

        findViewById<Button>(ResourceIds.ViewIds.btnCancelSearch).setOnClickListener {
            val button = findViewById<Button>(ResourceIds.ViewIds.btnCancelSearch)
            button.visibility = View.GONE
            // Clearing the text fires the watcher again, which refreshes the list with an empty
            // query and so shows every item.
            findViewById<EditText>(ResourceIds.ViewIds.etSearch).setText("")
        }
        val recyclerView = findViewById<RecyclerView>(ResourceIds.ViewIds.featuresList)
        recyclerView.adapter = FeaturesAdapter()
    }

    private fun updateFeaturesList(s: String) {
        val allItems = FeatureDataItem.getItems()
        val filteredItems = allItems
                .filter { s.isEmpty() || it.name.toLowerCase().contains(s) || it.description.toLowerCase().contains(s) }
        val recyclerView = findViewById<RecyclerView>(ResourceIds.ViewIds.featuresList)
        (recyclerView.adapter as FeaturesAdapter).setDataItems(filteredItems)
    }

    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        menuInflater.inflate(R.menu.actionbar_local_features, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.reset -> {
            FeatureFlags.getInstance().clearOverrides()
            val recyclerView = findViewById<RecyclerView>(ResourceIds.ViewIds.featuresList)
            // Only a redraw is requested, so the current search filter and item set stay as they
            // are.
            recyclerView!!.adapter?.notifyDataSetChanged()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
