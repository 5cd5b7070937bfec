/*
 * View-binding holder for the airline logo header layout, whose root is itself the ImageView, so
 * bind stores that single view as both rootView and airlineLogo.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBinding;

public final class FlightsDetailsHeaderAirlineLogoBinding implements ViewBinding {
    public final ImageView airlineLogo;
    private final ImageView rootView;

    public static FlightsDetailsHeaderAirlineLogoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FlightsDetailsHeaderAirlineLogoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the view gets layout params from viewGroup; when z is true it
        // is added below, and a null viewGroup then throws at addView.
        View inflate = layoutInflater.inflate(AppResources.LayoutIds.elvavo_flights_details_header_airlinelogo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ImageView getRoot() {
        return this.rootView;
    }

    private FlightsDetailsHeaderAirlineLogoBinding(ImageView imageView, ImageView imageView2) {
        this.rootView = imageView;
        this.airlineLogo = imageView2;
    }

    public static FlightsDetailsHeaderAirlineLogoBinding bind(View view) {
        // Only null is checked here; a non-null root that is not an ImageView fails the cast with
        // ClassCastException.
        if (view != null) {
            ImageView imageView = (ImageView) view;
            return new FlightsDetailsHeaderAirlineLogoBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }
}
