/*
 * Shows an error row in the Smarty list. The row has no click handling, and bindTo sets its
 * message from the item's string resource id.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.smarty.model.SmartyErrorItem;

public class SmartyErrorViewHolder extends RecyclerView.ViewHolder implements Bindable<SmartyErrorItem> {

    private final TextView text;

    public SmartyErrorViewHolder(View view) {
        super(view);
        text = view.findViewById(AppResources.ViewIds.smarty_error_text_view);
    }

    @Override
    public void bindTo(SmartyErrorItem item) {
        text.setText(item.getStringId());
    }
}
