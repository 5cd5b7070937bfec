/*
 * Builds a typed holder for the airline card layout. inflate inflates the layout detached, adds it
 * to the parent only when asked, and hands the root to bind. bind looks up each required child by
 * id. It either builds the holder with all six views or throws, naming the first id it could not
 * find. Every view field is public, final and set once in the private constructor.
 */
package com.pelratra.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class AirlineCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView logo;
    public final FitTextView name;
    public final FitTextView phone;
    public final LinearLayout phoneWrapper;
    public final FitTextView site;
    public final LinearLayout siteWrapper;

    public static AirlineCardBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView ourselves means the returned root
     * is always the layout's own root, never the parent. Passing attachToParent true with a null
     * parent makes parent.addView throw NullPointerException.
     */
    public static AirlineCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(AppResources.LayoutIds.directory_airlinedetails_airlinecard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private AirlineCardBinding(final LinearLayout rootView, final ImageView logo, final FitTextView name, final FitTextView phone, final LinearLayout phoneWrapper, final FitTextView site, final LinearLayout siteWrapper) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
        this.phone = phone;
        this.phoneWrapper = phoneWrapper;
        this.site = site;
        this.siteWrapper = siteWrapper;
    }

    public static AirlineCardBinding bind(final View rootView) {
        // id always holds the id of the most recent lookup, so the exception names the view that
        // was missing. For example, if logo and name are found but phone is null, id still holds
        // the phone id when the nested ifs fall through.
        int id;
        {
            id = AppResources.ViewIds.logo;
            final ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = AppResources.ViewIds.name;
                final FitTextView name = (FitTextView) ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    id = AppResources.ViewIds.phone;
                    final FitTextView phone = (FitTextView) ViewBindings.findChildViewById(rootView, id);
                    if (phone != null) {
                        id = AppResources.ViewIds.phoneWrapper;
                        final LinearLayout phoneWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (phoneWrapper != null) {
                            id = AppResources.ViewIds.site;
                            final FitTextView site = (FitTextView) ViewBindings.findChildViewById(rootView, id);
                            if (site != null) {
                                id = AppResources.ViewIds.siteWrapper;
                                final LinearLayout siteWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (siteWrapper != null) {
                                    // The root is cast to LinearLayout, so binding a root of any
                                    // other view type throws ClassCastException instead of the
                                    // missing-view error.
                                    return new AirlineCardBinding((LinearLayout) rootView, logo, name, phone, phoneWrapper, site, siteWrapper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, which makes the exception
        // message readable.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
