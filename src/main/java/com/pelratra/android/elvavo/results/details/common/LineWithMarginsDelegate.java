package com.pelratra.android.elvavo.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate;

/**
 * A delegate that can be used to place a horizontal divider line in a provider list.
 */
public class LineWithMarginsDelegate extends ViewHolderDelegate<SeparatorItem> {

    /**
     * Holds no views, because the inflated line has nothing to bind.
     */
    private static class LineWithMarginsViewHolder extends RecyclerView.ViewHolder {

        private LineWithMarginsViewHolder(View itemView) {
            super(itemView);
        }

    }

    public LineWithMarginsDelegate() {
        // Claims the SeparatorItem entries that ProviderListAdapter puts between consecutive
        // providers.
        super(R.layout.line_horizontal_with_margins_hotels, SeparatorItem.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new LineWithMarginsViewHolder(view);
    }

}
