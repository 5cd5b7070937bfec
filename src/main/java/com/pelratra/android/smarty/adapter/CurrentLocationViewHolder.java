/*
 * Shows the current-location row of the Smarty list. The click listener is attached once, in the
 * constructor, because the dispatched SmartyCurrentLocationEvent carries no item data. bindTo only
 * swaps the label text, using the item's string resource id.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyIcon;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyTextView;
import com.pelratra.android.smarty.model.SmartyStringResource;

public class CurrentLocationViewHolder extends RecyclerView.ViewHolder implements Bindable<SmartyStringResource> {

    private final TextView text;

    public CurrentLocationViewHolder(View view, EventDispatcher eventDispatcher) {
        super(view);
        text = view.findViewById(AppResources.ViewIds.smarty_current_location_text_view);

        view.setOnClickListener(v -> eventDispatcher.dispatch(SmartyCurrentLocationEvent.INSTANCE));

        decorateSmartyIcon(view.findViewById(AppResources.ViewIds.current_location_icon));
        decorateSmartyTextView(text);
    }

    @Override
    public void bindTo(SmartyStringResource item) {
        // Passing an int to setText makes the TextView look it up as a string resource.
        text.setText(item.getStringId());
    }
}
