/*
 * A frame layout that inflates its own origin row and fills it on demand: updateUi writes the
 * airport name and binds the edit view so that each click runs the given action.
 */
package com.pelratra.android.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.functions.VoidAction;

import com.pelratra.android.AppResources;

public class ExploreOriginDetailLayout extends FrameLayout {

    private final TextView originAirport;
    private final View edit;

    public ExploreOriginDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), AppResources.LayoutIds.explore_origin_detail_layout, this);
        originAirport = (TextView) findViewById(AppResources.ViewIds.originAirport);
        edit = findViewById(AppResources.ViewIds.edit);
    }

    public void updateUi(String airportName, VoidAction onEdit) {
        originAirport.setText(airportName);
        // Each call replaces the previous listener, so only the latest action runs.
        edit.setOnClickListener(view -> onEdit.call());
    }
}
