/*
 * Gives typed access to the five child views of the hotel_photos layout under its FrameLayout
 * root. Callers either inflate the layout through one of the inflate methods, which end in bind,
 * or pass an already inflated view to bind directly. bind checks every required id first and only
 * then looks the views up again to build the binding, so it never returns a half-built binding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.pelratra.android.R;

/**
 * View binding for hotel_photos: the stay's photo pager, its placeholder, counter and the two tags over it.
 */
public final class HotelPhotosBinding implements ViewBinding {

    /**
     * Root of the inflated layout; bind casts it to FrameLayout, so a root of any other type fails
     * with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView noImagePlaceholder;

    @NonNull
    public final TextView previouslyBookedTag;

    @NonNull
    public final TextView briteRexVerdict;

    @NonNull
    public final TextView counter;

    private HotelPhotosBinding(@NonNull final FrameLayout rootView, @NonNull final ViewPager viewPager,
            @NonNull final ImageView noImagePlaceholder, @NonNull final TextView previouslyBookedTag,
            @NonNull final TextView briteRexVerdict, @NonNull final TextView counter) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.noImagePlaceholder = noImagePlaceholder;
        this.previouslyBookedTag = previouslyBookedTag;
        this.briteRexVerdict = briteRexVerdict;
        this.counter = counter;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelPhotosBinding inflate(final LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelPhotosBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed with attachToParent false so it only supplies layout params, and
        // the view is added by hand below. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.hotel_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelPhotosBinding bind(@NonNull final View rootView) {
        // All five ids are checked before anything is built, so the exception names the first
        // missing one in this order. For example, with only counter absent, the message ends in
        // the resource name of R.id.counter.
        final int[] ids = {R.id.viewPager, R.id.noImagePlaceholder, R.id.previouslyBookedTag, R.id.briteRexVerdict, R.id.counter};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each lookup's type is inferred from the constructor parameter, so a view with the right
        // id but the wrong class fails here with ClassCastException.
        return new HotelPhotosBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.viewPager),
                ViewBindings.findChildViewById(rootView, R.id.noImagePlaceholder),
                ViewBindings.findChildViewById(rootView, R.id.previouslyBookedTag),
                ViewBindings.findChildViewById(rootView, R.id.briteRexVerdict),
                ViewBindings.findChildViewById(rootView, R.id.counter));
    }
}
