package com.pelratra.android.elvavo.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderDelegate;

/**
 * A delegate that can be used to place a horizontal divider line in a provider list.
 */
public class LineDelegate extends ViewHolderDelegate<DividerItem> {

    /**
     * Holds no views, because the inflated line has nothing to bind.
     */
    private static class LineViewHolder extends RecyclerView.ViewHolder {

        private LineViewHolder(View itemView) {
            super(itemView);
        }

    }

    public LineDelegate() {
        // Matches the provider list's DividerItem rows, and no field of the bound item is read.
        super(R.layout.line_horizontal, DividerItem.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new LineViewHolder(view);
    }

}
