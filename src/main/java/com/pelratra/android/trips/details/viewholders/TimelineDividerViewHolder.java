package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;

import com.pelratra.android.trips.timeline.DividerItem;

public class TimelineDividerViewHolder extends RecyclerView.ViewHolder implements Bindable<DividerItem> {

    private final View dividerView;

    public TimelineDividerViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(AppResources.ViewIds.divider);
    }

    @Override
    public void bindTo(DividerItem item) {
        // The width is a fixed dimension; the height depends on the item's timeline size.
        int width = getContext().getResources().getDimensionPixelSize(AppResources.DimenResources.tripTimelineDividerWidth);
        int height = getContext().getResources().getDimensionPixelSize(DimensionsKt.getDimensionRes(item.getTimelineSize()));
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.START;
        // Layouts that are not portrait-only inset the divider to line up with the centred
        // timeline. Example: a 1200px item, 800px content and a 16px margin give 16 + (1200 - 800)
        // / 2 = 216 from the item's start. The divider is centred and moved back by half the
        // timeline, so its place needs no item width, which a fresh holder's first bind lacks.
        if (!getContext().getResources().getBoolean(AppResources.BoolResources.portrait_only)) {
            int timelineWidth = getContext().getResources().getDimensionPixelSize(AppResources.DimenResources.tripTimelineContentWidth);
            int margin = getContext().getResources().getDimensionPixelSize(AppResources.DimenResources.tripTimelineHorizontalMargin);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd((timelineWidth - width) / 2);
        }
        dividerView.setLayoutParams(layoutParams);
    }

    public Context getContext(){
        return itemView.getContext();
    }
}
