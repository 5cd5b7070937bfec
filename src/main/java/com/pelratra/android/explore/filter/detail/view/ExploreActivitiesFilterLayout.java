/*
 * Renders a vertical block of activity toggles (beaches, skiing, golf, gambling) with a reset
 * control, and reports selection changes to the caller through callbacks. The constructor inflates
 * the layout and maps each EntertainmentType to its row. updateUi must then be called to set each
 * row's selected flag and attach listeners, and each call replaces the listeners set by the
 * previous one.
 */
package com.pelratra.android.explore.filter.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.ChoiceCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.model.EntertainmentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreActivitiesFilterLayout extends LinearLayout {

    // ui
    private final View reset;
    private final ExploreActivityTypeLayout beaches;
    private final ExploreActivityTypeLayout skiing;
    private final ExploreActivityTypeLayout golfing;
    private final ExploreActivityTypeLayout gambling;
    /**
     * Filled with exactly four rows by the constructor; updateUi looks rows up here for each
     * selectable type, and the reset handler walks all of them.
     */
    private Map<EntertainmentType, ExploreActivityTypeLayout> entertainmentLayoutMap;

    public ExploreActivitiesFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.explore_filters_activities_layout, this);

        entertainmentLayoutMap = new HashMap<>();

        reset = findViewById(R.id.reset);
        beaches = findViewById(R.id.beaches);
        skiing = findViewById(R.id.skiing);
        golfing = findViewById(R.id.golfing);
        gambling = findViewById(R.id.gambling);

        entertainmentLayoutMap.put(EntertainmentType.BEACH, beaches);
        entertainmentLayoutMap.put(EntertainmentType.SKI, skiing);
        entertainmentLayoutMap.put(EntertainmentType.GOLF, golfing);
        entertainmentLayoutMap.put(EntertainmentType.GAMBLING, gambling);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void updateUi(List<EntertainmentType> selectableTypes, boolean activitySelectionMade, ValueCallback<EntertainmentType> onSelect,
                         ValueCallback<EntertainmentType> onDeselect, Action onReset, ChoiceCallback<EntertainmentType, Boolean> isSelected) {

        for (EntertainmentType type : selectableTypes) {
            // A type with no row in the map is skipped, and a row whose type is absent from
            // selectableTypes is left untouched by this call, so it keeps its earlier state and
            // listener.
            ExploreActivityTypeLayout typeLayout = entertainmentLayoutMap.get(type);

            if (typeLayout != null) {

                typeLayout.setSelected(isSelected.call(type));

                // The click reads the row's current flag rather than the value from isSelected, so
                // it stays correct after earlier clicks; a selected row fires onDeselect, an
                // unselected one fires onSelect, and then the flag is flipped locally.
                typeLayout.setOnClickListener((view) -> {

                    boolean selected = typeLayout.isSelected();
                    if (selected) {
                        onDeselect.call(type);
                    } else {
                        onSelect.call(type);
                    }
                    typeLayout.setSelected(!selected);
                });
            }
        }

        // INVISIBLE keeps the control's space; this flag is refreshed only on the next updateUi
        // call, not when rows are clicked.
        reset.setVisibility(activitySelectionMade ? View.VISIBLE : View.INVISIBLE);
        reset.setOnClickListener((view) -> {
            // Clears every mapped row, including types that were not passed as selectable, before
            // telling the caller to reset.
            for (ExploreActivityTypeLayout activityLayout : entertainmentLayoutMap.values()) {
                activityLayout.setSelected(false);
            }
            onReset.call();
        });
    }
}
