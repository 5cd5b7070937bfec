/*
 * Inflates one activity row whose title and optional icon are taken from XML attributes of the
 * view's styleable.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.util.ImageDrawableUtils;

public class ExploreActivityTypeLayout extends FrameLayout {

    public ExploreActivityTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_activity_type_layout, this);

        ImageView icon = findViewById(R.id.icon);
        TextView title = findViewById(R.id.title);

        // Don't forget to recycle!
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleables.ExploreActivityTypeLayout);
        // In this styleable, index 1 is the title string, index 0 the filled vector and index 2
        // the unfilled vector; a missing attribute yields 0.
        int titleResId = attributeArray.getResourceId(1, 0);
        int vectorResId = attributeArray.getResourceId(0, 0);
        int unFilledVectorResId = attributeArray.getResourceId(2, 0);
        attributeArray.recycle();

        title.setText(titleResId);
        // The icon is shown only when both vectors are given; if either is missing it is GONE. The
        // helper receives the unfilled id first and the filled id second.
        if (vectorResId != 0 && unFilledVectorResId != 0) {
            ImageDrawableUtils.setImageVectorStateListDrawable(getContext(), icon, unFilledVectorResId, vectorResId);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }
}
