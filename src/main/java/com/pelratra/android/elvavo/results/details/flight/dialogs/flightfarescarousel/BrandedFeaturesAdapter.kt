/*
 * Adapter for a fare's features, built from a list and currency given at construction; it shows at
 * least one row, and that row is a placeholder when the list is empty.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.databinding.BrandedFareFeatureRowBinding
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature

/**
 * Adapter to show the list of [FareFamilyFeature]. If there aren't any, the empty cell
 * is shown
 */
internal class BrandedFeaturesAdapter(private val items: List<FareFamilyFeature>, private val currency: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // An empty list still reports one item so that the placeholder row can bind.
        return if (items.isNotEmpty()) items.size else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row is created as a FareFeatureViewHolder, so the casts hold; with an empty list,
        // position 0 binds the unknown-features state instead of indexing items.
        if (items.isEmpty()) {
            (holder as FareFeatureViewHolder).bindUnknownFeatures()
        } else {
            (holder as FareFeatureViewHolder).bind(items[position], currency)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BrandedFareFeatureRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FareFeatureViewHolder(binding)
    }
}
