/*
 * Gives typed access to the filters screen layout, whose root must be an R9ToolbarFrameLayout
 * holding a FrameLayout and a LinearLayout found by id. inflate builds the views without
 * attaching, adds them to the parent only on request, and passes the root to bind. bind resolves
 * each child in turn and builds the holder only once both are found. A missing child ends in a
 * NullPointerException that names it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

@SuppressWarnings({"unchecked", "PMD"})
public final class FiltersActivityBinding implements ViewBinding {

    @NonNull
    private final R9ToolbarFrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final LinearLayout filtersContainer;

    @NonNull
    public static FiltersActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because parent is dereferenced at
        // addView.
        View root = inflater.inflate(R.layout.elvavo_filters_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public R9ToolbarFrameLayout getRoot() {
        return rootView;
    }

    private FiltersActivityBinding(@NonNull R9ToolbarFrameLayout rootView,
                                   @NonNull FrameLayout content,
                                   @NonNull LinearLayout filtersContainer) {
        this.rootView = rootView;
        this.content = content;
        this.filtersContainer = filtersContainer;
    }

    @NonNull
    public static FiltersActivityBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Ids are checked in order, and id is overwritten before each lookup, so after a break
            // it names the first missing child. For example, if content is found but
            // filtersContainer is not, the message carries filtersContainer's resource name.
            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.filtersContainer;
            LinearLayout filtersContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (filtersContainer == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is an R9ToolbarFrameLayout. Any other
            // root type fails here with a ClassCastException rather than the missing-id error.
            return new FiltersActivityBinding((R9ToolbarFrameLayout) view, content, filtersContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
