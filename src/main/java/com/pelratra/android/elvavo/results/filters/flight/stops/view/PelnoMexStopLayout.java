/*
 * Shows one stop option in the flight filters as a container, an icon and a title, inflated from a
 * layout into this view. The constructor reads a title and three icon resources from the view's
 * XML attributes and builds a state-based icon drawable from them. Enabled state is then pushed to
 * all three child views so their looks follow it, while the selected state goes only to the
 * container. The title can come from XML, from an OptionFilter label in update, or from
 * setStopTitle.
 */
package com.pelratra.android.elvavo.results.filters.flight.stops.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.util.ImageDrawableUtils;
import com.pelratra.android.search.filters.model.OptionFilter;

public class PelnoMexStopLayout extends FilterOptionLayout {

    private final View parentLayout;
    private final ImageView stopIcon;
    private final TextView stopTitle;

    public PelnoMexStopLayout(Context context, AttributeSet attr) {
        super(context, attr);
        inflate(getContext(), R.layout.elvavo_flights_filters_stop_layout, this);

        parentLayout = findViewById(R.id.parentLayout);
        stopIcon = (ImageView) findViewById(R.id.icon);
        stopTitle = (TextView) findViewById(R.id.title);

        // Attributes are read by fixed index into the PelnoMexStopLayout styleable; a missing
        // attribute yields 0.
        TypedArray typedArrayStyle = getContext().obtainStyledAttributes(attr, ResourceIds.Styleables.PelnoMexStopLayout);
        int titleResId = typedArrayStyle.getResourceId(3, 0);
        int enabledIconResId = typedArrayStyle.getResourceId(0, 0);
        int selectedIconResId = typedArrayStyle.getResourceId(2, 0);
        int disabledIconResId = typedArrayStyle.getResourceId(1, 0);
        // All values are copied into locals before recycling, since the TypedArray must not be
        // read afterwards.
        typedArrayStyle.recycle();

        // A zero id means no title attribute was given, so the text from the layout stays.
        if (titleResId != 0) {
            stopTitle.setText(titleResId);
        }

        // Icon ids are passed in the order selected, enabled, disabled, which differs from the
        // order they were read.
        ImageDrawableUtils.setImageVectorStateListDrawable(getContext(), stopIcon, selectedIconResId, enabledIconResId, disabledIconResId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Each child is enabled or disabled along with this view, so the icon's state list and the
        // title follow it.
        parentLayout.setEnabled(enabled);
        stopIcon.setEnabled(enabled);
        stopTitle.setEnabled(enabled);
    }

    @Override
    public void update(OptionFilter filterData) {
        // Replaces any title set from XML attributes.
        stopTitle.setText(filterData.getLabel());
    }

    public void setStopSelected(boolean stopSelected) {
        parentLayout.setSelected(stopSelected);
    }

    public void setStopTitle(String stopTitle) {
        this.stopTitle.setText(stopTitle);
    }

}
