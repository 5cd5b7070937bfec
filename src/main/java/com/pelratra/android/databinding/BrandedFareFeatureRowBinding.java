/*
 * Wraps one inflated branded_fare_feature_row so callers reach its six child views through final
 * fields instead of repeated lookups. inflate creates the row from the layout and passes it to
 * bind. bind resolves each child by id once and hands the results to the private constructor.
 * getRoot returns the same root view that was bound. The row has two groups, featureGroup for a
 * listed feature and unknownFareGroup for the unknown-features case. Nothing here sets which of
 * them is visible.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/** One feature row of a fare family's card (branded_fare_feature_row): the feature, or the unknown-features row. */
public final class BrandedFareFeatureRowBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final View featureGroup;
    @NonNull
    public final ImageView fareTypeIcon;
    @NonNull
    public final TextView currencySymbol;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView unknownFareAmenityIcon;
    @NonNull
    public final View unknownFareGroup;

    /**
     * Private, so instances come only from bind. The constructor stores its arguments and does no
     * checking of its own.
     */
    private BrandedFareFeatureRowBinding(@NonNull View rootView, @NonNull View featureGroup, @NonNull ImageView fareTypeIcon,
                                         @NonNull TextView currencySymbol, @NonNull TextView description,
                                         @NonNull ImageView unknownFareAmenityIcon, @NonNull View unknownFareGroup) {
        this.rootView = rootView;
        this.featureGroup = featureGroup;
        this.fareTypeIcon = fareTypeIcon;
        this.currencySymbol = currencySymbol;
        this.description = description;
        this.unknownFareAmenityIcon = unknownFareAmenityIcon;
        this.unknownFareGroup = unknownFareGroup;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandedFareFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout params still come from parent, then adds
        // the view only when asked. A true flag therefore needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.branded_fare_feature_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrandedFareFeatureRowBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree and returns null for an id it cannot find. Each
        // result is stored as found, so a missing id leaves that field null.
        return new BrandedFareFeatureRowBinding(rootView,
                rootView.findViewById(AppResources.ViewIds.featureGroup),
                rootView.findViewById(AppResources.ViewIds.fareTypeIcon),
                rootView.findViewById(AppResources.ViewIds.currencySymbol),
                rootView.findViewById(AppResources.ViewIds.description),
                rootView.findViewById(AppResources.ViewIds.unknownFareAmenityIcon),
                rootView.findViewById(AppResources.ViewIds.unknownFareGroup));
    }
}
