/*
 * Lists an airport's terminal maps in a card, with one tappable row per map that opens the
 * terminal map screen for that map. setDetails rebuilds the rows with separators between them and
 * hides the card for an empty list. The list must not be null, because isEmpty is called on it
 * directly.
 */
package com.pelratra.android.directory.airportdetails;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.AppResources;
import com.pelratra.android.directory.model.DirectoryTerminalMap;
import com.pelratra.android.directory.terminalmaps.DirectoryTerminalMapActivity;

import java.util.List;

public class DirectoryAirportTerminalMapsCardView extends CardView {

    private final LinearLayout list;

    public DirectoryAirportTerminalMapsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, AppResources.LayoutIds.directory_airportdetails_mapscard, this);
        list = (LinearLayout) findViewById(AppResources.ViewIds.list);
    }

    private View inflateTerminalMapRow(LayoutInflater inflater, DirectoryTerminalMap map) {
        View row = inflater.inflate(AppResources.LayoutIds.directory_airportdetails_mapitem, list, false);

        TextView terminal = (TextView) row.findViewById(AppResources.ViewIds.terminal);
        terminal.setText(map.getName());
        row.setOnClickListener(v -> {
            // The context is cast to Activity to start the map screen, so this card must be
            // inflated with an activity context; any other context makes the cast throw
            // ClassCastException.
            Activity activity = (Activity) getContext();
            if (activity != null) {
                activity.startActivity(DirectoryTerminalMapActivity.buildIntent(activity, map));
            }
        });

        return row;
    }

    public void setDetails(List<DirectoryTerminalMap> details) {
        // Rows are cleared just before a rebuild. For an empty list, the card is only hidden.
        if (!details.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            list.removeAllViews();
            for (DirectoryTerminalMap map : details) {
                // Separators go between rows, so two maps give three children.
                if (list.getChildCount() > 0) {
                    // Child separator
                    inflater.inflate(AppResources.LayoutIds.line_horizontal_with_margins, list);
                }

                View row = inflateTerminalMapRow(inflater, map);
                list.addView(row);
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
