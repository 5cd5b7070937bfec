/*
 * Binds HeaderProviderDisplayDataItem rows to a layout chosen by the caller, which must hold a
 * headerText TextView, and reports taps on the row to ProviderListListener with the bound header
 * item.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;

public class HeaderDelegate extends BaseAdapterDelegate<HeaderProviderDisplayDataItem, HeaderDelegate.HeaderViewHolder> {

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView headerText;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.headerText);
        }

        public void bindTo(HeaderProviderDisplayDataItem header, ProviderListListener listener) {

            headerText.setText(header.getText());

            // The listener is set on itemView, so the whole row is the tap target, and it hands
            // back the full header object rather than an index.
            itemView.setOnClickListener(v -> listener.onProviderListHeaderClick(header));
        }

    }

    private final ProviderListListener listener;

    /**
     * layoutId comes from the caller, so different lists can use different header layouts with the
     * same binding code.
     */
    public HeaderDelegate(ProviderListListener listener, int layoutId) {
        super(layoutId, HeaderProviderDisplayDataItem.class);
        this.listener = listener;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder viewHolder, HeaderProviderDisplayDataItem item) {
        viewHolder.bindTo(item, listener);
    }
}
