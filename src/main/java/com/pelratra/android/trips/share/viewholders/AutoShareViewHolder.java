/*
 * Binds a ShareItem row: it sets title and explanation from resource ids and loads the image
 * drawable. A tap anywhere on the row goes to the item's onViewPressed, and each subclass picks
 * its own listener callback there.
 */
package com.pelratra.android.trips.share.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.ShareItem;
import resources.ContextColors;

public class AutoShareViewHolder extends RecyclerView.ViewHolder implements Bindable<ShareItem> {

    private final TextView title;
    private final TextView explanation;
    private final ImageView image;

    public AutoShareViewHolder(View view) {
        super(view);

        title = view.findViewById(AppResources.ViewIds.title);
        explanation = view.findViewById(AppResources.ViewIds.explanation);
        image = view.findViewById(AppResources.ViewIds.image);
    }

    @Override
    public void bindTo(ShareItem item) {
        title.setText(item.getTitle());
        Drawable drawable = ContextColors.getDrawable(itemView.getContext(), item.getImage());
        // If the drawable cannot be resolved, the image view keeps what it showed before, which
        // may be from an earlier bind of this recycled holder.
        if (drawable != null) {
            image.setImageDrawable(drawable);
        }
        explanation.setText(item.getExplanation());
        // Replaces any earlier click listener, so a recycled row only triggers the item it now
        // shows.
        itemView.setOnClickListener(v -> item.onViewPressed());
    }
}
