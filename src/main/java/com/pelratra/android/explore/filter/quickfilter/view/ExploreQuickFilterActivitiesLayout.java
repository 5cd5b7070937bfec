/*
 * Builds the activity quick-filter panel: an "any" option plus four activity tiles, each made of a
 * clickable container, a label and an icon. The constructor inflates the layout and looks up every
 * view by id. configure then fills each tile from its EntertainmentType and wires its clicks. Tile
 * labels, icons and click listeners are set only in configure, so it has to run after
 * construction.
 */
package com.pelratra.android.explore.filter.quickfilter.view;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.model.EntertainmentType;

public class ExploreQuickFilterActivitiesLayout extends QuickFilterLayout {

    /**
     * Only the "any" option has no icon, and its click goes to a separate Action rather than the
     * per-type callback.
     */
    private TextView anyThemes;
    private View beaches;
    private TextView beachesText;
    private ImageView beachesIcon;
    private View skiing;
    private TextView skiingText;
    private ImageView skiingIcon;
    private View golf;
    private TextView golfText;
    private ImageView golfIcon;
    private View gambling;
    private TextView gamblingText;
    private ImageView gamblingIcon;

    public ExploreQuickFilterActivitiesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the lookups below, because findViewById only finds the
        // children this call attaches.
        inflate(getContext(), R.layout.explore_quick_filter_activities_layout, this);

        anyThemes = findViewById(R.id.anyThemes);

        beaches = findViewById(R.id.beaches);
        beachesText = findViewById(R.id.beachesText);
        beachesIcon = findViewById(R.id.beachesIcon);

        skiing = findViewById(R.id.skiing);
        skiingText = findViewById(R.id.skiingText);
        skiingIcon = findViewById(R.id.skiingIcon);

        golf = findViewById(R.id.golf);
        golfText = findViewById(R.id.golfText);
        golfIcon = findViewById(R.id.golfIcon);

        gambling = findViewById(R.id.gambling);
        gamblingText = findViewById(R.id.gamblingText);
        gamblingIcon = findViewById(R.id.gamblingIcon);

    }

    /**
     * Calling this again replaces every click listener, since setOnClickListener keeps only the
     * latest listener per view.
     */
    public void configure(final ValueCallback<EntertainmentType> onActivityTypeClickCallback, final Action onAnyClick) {
        anyThemes.setOnClickListener((View v) -> onAnyClick.call());

        configureViews(beaches, beachesText, beachesIcon, EntertainmentType.BEACH, onActivityTypeClickCallback);
        configureViews(skiing, skiingText, skiingIcon, EntertainmentType.SKI, onActivityTypeClickCallback);
        configureViews(golf, golfText, golfIcon, EntertainmentType.GOLF, onActivityTypeClickCallback);
        configureViews(gambling, gamblingText, gamblingIcon, EntertainmentType.GAMBLING, onActivityTypeClickCallback);
    }

    /**
     * The listener sits on the parent container, so a tap anywhere on the tile, not only on its
     * text or icon, reports the tile's type.
     */
    private void configureViews(View parentView, TextView quickFilterText, ImageView quickFilterIcon,
                                final EntertainmentType activityType, final ValueCallback<EntertainmentType> onActivityTypeClickCallback) {
        final Context context = getContext();
        // AppCompatResources lets vector drawables load on older platform versions as well.
        quickFilterIcon.setImageDrawable(AppCompatResources.getDrawable(context, activityType.getWhiteDrawableId()));
        quickFilterText.setText(activityType.getDisplayString(context));
        parentView.setOnClickListener((View v) -> onActivityTypeClickCallback.call(activityType));
    }

}
