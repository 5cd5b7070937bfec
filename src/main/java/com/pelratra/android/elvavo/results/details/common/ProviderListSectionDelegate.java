/*
 * The view holder sets up the inner list once, when it is created. Each bind then builds a fresh
 * ProviderListAdapter wired to the parent display adapter, attaches it, makes the list visible and
 * loads the section into it.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;

/**
 * Renders one ProviderGroupItem section as a nested provider list inside the outer list.
 */
public class ProviderListSectionDelegate extends BaseAdapterDelegate<ProviderGroupItem, ProviderListSectionDelegate.SectionViewHolder> {

    static class SectionViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView providersList;

        private SectionViewHolder(View itemView) {
            super(itemView);

            providersList = (RecyclerView) itemView.findViewById(R.id.providersList);
            providersList.setNestedScrollingEnabled(false);
            // Span count 1 with VERTICAL orientation lays the provider rows out as a single
            // top-to-bottom column.
            providersList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1, GridLayoutManager.VERTICAL, false));
            // Hidden until the first bind, so a newly created holder shows no empty list; once
            // bindTo makes the list visible, this class never hides it again.
            providersList.setVisibility(View.GONE);
        }

        public void bindTo(ProviderListDisplayAdapter parentDisplayAdapter, ProviderGroupItem section) {
            // A new adapter on each bind means a recycled holder drops the previous section's
            // adapter and rows completely, with no state carried from one section to the next.
            ProviderListAdapter adapter = new ProviderListAdapter(parentDisplayAdapter);
            providersList.setAdapter(adapter);
            providersList.setVisibility(View.VISIBLE);
            adapter.setSection(section);
        }
    }

    private final ProviderListDisplayAdapter adapter;

    public ProviderListSectionDelegate(ProviderListDisplayAdapter adapter) {
        super(R.layout.elvavo_details_providers_v2_section, ProviderGroupItem.class);

        this.adapter = adapter;
    }

    @Override
    public SectionViewHolder createViewHolder(View view) {
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder viewHolder, ProviderGroupItem item) {
        viewHolder.bindTo(adapter, item);
    }
}
