/*
 * View-binding holder for the price prediction card layout: inflate builds the layout, bind looks
 * up each child by id, and the private constructor stores them in public final fields. The advice,
 * predictionIcon, priceAlertInfo and priceAlertToggle views are required and a missing one throws,
 * while divider and spaceInfo are looked up without a check and may be null.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the price prediction card. briteRexContainer and rootView are both the root
 * card itself.
 */
public final class BriteRexItemBinding implements ViewBinding {
    public final MaterialTextView advice;
    /**
     * May be null, since bind does not require it.
     */
    public final View divider;
    public final ImageView predictionIcon;
    public final MaterialTextView priceAlertInfo;
    public final SwitchCompat priceAlertToggle;
    public final MaterialCardView briteRexContainer;
    private final MaterialCardView rootView;
    /**
     * May be null, since bind does not require it.
     */
    public final Space spaceInfo;

    public static BriteRexItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BriteRexItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the card takes layout params from viewGroup without being
        // attached; when z is true it is added explicitly, and a null viewGroup then throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.elvavo_flights_results_item_price_prediction, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    private BriteRexItemBinding(MaterialCardView materialCardView, MaterialTextView materialTextView, View view, ImageView imageView, MaterialTextView materialTextView2, SwitchCompat switchCompat, MaterialCardView materialCardView2, Space space) {
        this.rootView = materialCardView;
        this.advice = materialTextView;
        this.divider = view;
        this.predictionIcon = imageView;
        this.priceAlertInfo = materialTextView2;
        this.priceAlertToggle = switchCompat;
        this.briteRexContainer = materialCardView2;
        this.spaceInfo = space;
    }

    public static BriteRexItemBinding bind(View view) {
        // i is set to each required id just before its lookup, so the exception at the end names
        // the first required view that is missing.
        int i = AppResources.ViewIds.advice;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
        if (materialTextView != null) {
            // Neither null-checked nor recorded in i: a missing divider is stored as null and
            // never named in the error.
            View dividerView = ViewBindings.findChildViewById(view, AppResources.ViewIds.divider);
            i = AppResources.ViewIds.predictionIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = AppResources.ViewIds.priceAlertInfo;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                if (materialTextView2 != null) {
                    i = AppResources.ViewIds.priceAlertToggle;
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                    // Past this check all four required views exist; the root cast below throws
                    // ClassCastException, not the missing-view exception, when the root is of
                    // another class.
                    if (switchCompat != null) {
                        // The root must be a MaterialCardView. It is passed twice, as rootView and
                        // as briteRexContainer.
                        MaterialCardView materialCardView = (MaterialCardView) view;
                        // Like divider, spaceInfo is optional and may be passed to the constructor
                        // as null.
                        Space space = (Space) ViewBindings.findChildViewById(view, AppResources.ViewIds.spaceInfo);
                        return new BriteRexItemBinding(materialCardView, materialTextView, dividerView, imageView, materialTextView2, switchCompat, materialCardView, space);
                    }
                }
            }
        }
        // getResourceName turns i into its package:type/name form and itself throws
        // Resources.NotFoundException for an unknown id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
