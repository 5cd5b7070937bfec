/*
 * Adapter delegate that shows a taxes hint row for TaxesHintProvider items, using a layout chosen
 * by the caller. Binding fills the hint text from the provider with the view's context, or hides
 * the text when the provider is null, and each bind sends row clicks to the listener's taxes-hint
 * callback.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;

public class TaxesHintAdapter extends BaseAdapterDelegate<TaxesHintProvider, TaxesHintAdapter.TaxesHintViewHolder> {

    private final ProviderListListener listener;

    public TaxesHintAdapter(ProviderListListener listener, @LayoutRes int layout) {
        super(layout, TaxesHintProvider.class);
        this.listener = listener;
    }

    @Override
    public TaxesHintViewHolder createViewHolder(View view) {
        return new TaxesHintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaxesHintViewHolder holder, TaxesHintProvider item) {
        TaxesHintViewHolder.bindItem(holder, item, listener);
    }

    static class TaxesHintViewHolder extends RecyclerView.ViewHolder {

        private TextView hintText;

        private TaxesHintViewHolder(View view) {
            super(view);

            // The layout passed to the constructor must contain a TextView with the hintText id.
            hintText = (TextView) view.findViewById(AppResources.ViewIds.hintText);
        }

        static void bindItem(TaxesHintViewHolder holder, final TaxesHintProvider provider, final ProviderListListener listener) {
            holder.bindTo(provider, listener);
        }

        private void bindTo(TaxesHintProvider provider, final ProviderListListener listener) {
            if (provider != null) {
                Context context = itemView.getContext();
                String hint = provider.getTaxesHint(context);
                hintText.setText(hint);
                hintText.setVisibility(View.VISIBLE);
            } else {
                // there are no taxes hints for the provider listed
                hintText.setVisibility(View.GONE);
            }
            // Set in both branches, so a row with a hidden hint still reports clicks, and each
            // bind replaces the holder's earlier click listener.
            itemView.setOnClickListener((view) -> listener.onProviderListTaxesHintClick());
        }

    }
}
