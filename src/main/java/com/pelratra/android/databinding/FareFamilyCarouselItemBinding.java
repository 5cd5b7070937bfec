/*
 * Finds the views of a fare family card by id and holds them for a carousel item, without data
 * binding. inflate builds the view tree and hands it to bind, which looks up each child under the
 * root and passes them to the private constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

/** One fare family's card in the carousel (fare_family_carousel_item): name, price, features and select button. */
public final class FareFamilyCarouselItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final View container;
    @NonNull
    public final TextView fareFamilyName;
    @NonNull
    public final TextView fareFamilyPrice;
    @NonNull
    public final RecyclerView fareFamilyFeaturesRecyclerview;
    @NonNull
    public final TextView fareSelectButton;

    private FareFamilyCarouselItemBinding(@NonNull View rootView, @NonNull View container, @NonNull TextView fareFamilyName,
                                          @NonNull TextView fareFamilyPrice, @NonNull RecyclerView fareFamilyFeaturesRecyclerview,
                                          @NonNull TextView fareSelectButton) {
        this.rootView = rootView;
        this.container = container;
        this.fareFamilyName = fareFamilyName;
        this.fareFamilyPrice = fareFamilyPrice;
        this.fareFamilyFeaturesRecyclerview = fareFamilyFeaturesRecyclerview;
        this.fareSelectButton = fareSelectButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view given to bind, which is the inflated root when inflate was used.
        return rootView;
    }

    @NonNull
    public static FareFamilyCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach set to false gives the root layout params from that
        // parent. attachToParent then adds the root by hand, which throws NullPointerException if
        // parent is null.
        View root = inflater.inflate(AppResources.LayoutIds.fare_family_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FareFamilyCarouselItemBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants. Its generic result is cast to each
        // constructor parameter type, so a view of another type throws ClassCastException.
        return new FareFamilyCarouselItemBinding(rootView,
                rootView.findViewById(AppResources.ViewIds.container),
                rootView.findViewById(AppResources.ViewIds.fareFamilyName),
                rootView.findViewById(AppResources.ViewIds.fareFamilyPrice),
                rootView.findViewById(AppResources.ViewIds.fareFamilyFeaturesRecyclerview),
                rootView.findViewById(AppResources.ViewIds.fareSelectButton));
    }
}
