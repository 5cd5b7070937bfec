/*
 * Wraps the current-location suggestion row, a LinearLayout with an icon and a FitTextView, in a
 * typed holder. inflate creates the row detached, optionally adds it to a parent, and passes it to
 * bind. bind finds both children by id in a fixed order and either builds the holder or throws a
 * NullPointerException that names the first child it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

@SuppressWarnings({"unchecked", "PMD"})
public final class SmartyCurrentLocationRowBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView currentLocationIcon;

    @NonNull
    public final FitTextView smartyCurrentLocationTextView;

    @NonNull
    public static SmartyCurrentLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartyCurrentLocationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is never attached during inflation, so attachToParent true requires a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.LayoutIds.smarty_current_location_row, parent, false);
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

    private SmartyCurrentLocationRowBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView currentLocationIcon,
                                            @NonNull FitTextView smartyCurrentLocationTextView) {
        this.rootView = rootView;
        this.currentLocationIcon = currentLocationIcon;
        this.smartyCurrentLocationTextView = smartyCurrentLocationTextView;
    }

    @NonNull
    public static SmartyCurrentLocationRowBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id is reassigned before each lookup, so after a break it holds the failing one.
            // Example: if the icon is found but the text view is not, the error names
            // smarty_current_location_text_view.
            id = R.ViewIds.current_location_icon;
            ImageView currentLocationIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (currentLocationIcon == null) {
                break missingId;
            }

            id = R.ViewIds.smarty_current_location_text_view;
            // The cast requires that view to be a FitTextView; a plain TextView under this id
            // would throw ClassCastException instead of the missing-id error.
            FitTextView smartyCurrentLocationTextView = (FitTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (smartyCurrentLocationTextView == null) {
                break missingId;
            }

            // Both children were found, so the root is cast to LinearLayout and the holder is
            // built with all three views.
            return new SmartyCurrentLocationRowBinding((LinearLayout) view, currentLocationIcon, smartyCurrentLocationTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
