/*
 * Holds the views of one hotel row in the search history: a location label, a dates label and an
 * icon under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * finds each child by id and throws with the missing view's resource name if any is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

public final class SmartySearchHistoryHotelRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView searchHistoryDates;

    @NonNull
    public final ImageView searchHistoryIcon;

    /**
     * Uses a null parent and no attaching, leaving the row unattached for the caller to place.
     */
    @NonNull
    public static SmartySearchHistoryHotelRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartySearchHistoryHotelRowBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row itself; when attachToParent is
        // set, addView attaches it afterward.
        View root = inflater.inflate(AppResources.LayoutIds
                .smarty_search_history_hotel_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private SmartySearchHistoryHotelRowBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView location,
                                               @NonNull TextView searchHistoryDates,
                                               @NonNull ImageView searchHistoryIcon) {
        this.rootView = rootView;
        this.location = location;
        this.searchHistoryDates = searchHistoryDates;
        this.searchHistoryIcon = searchHistoryIcon;
    }

    @NonNull
    public static SmartySearchHistoryHotelRowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception after the block names the first
        // absent view. For example, a layout without the icon fails with the icon's resource name.
        int id;
        missingId: {
            id = AppResources.ViewIds.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = AppResources.ViewIds.search_history_dates;
            TextView searchHistoryDates = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryDates == null) {
                break missingId;
            }

            id = AppResources.ViewIds.search_history_icon;
            ImageView searchHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryIcon == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root
            // throws ClassCastException here.
            return new SmartySearchHistoryHotelRowBinding((LinearLayout) rootView, location,
                    searchHistoryDates, searchHistoryIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
