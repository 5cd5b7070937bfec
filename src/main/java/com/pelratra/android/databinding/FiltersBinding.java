/*
 * Binds a card whose one looked-up child is an included filter form, and exposes that form's own
 * binding as a nested field. bind finds the child by id, hands it to FiltersContentBinding.bind
 * for the inner views, then casts the root to CardView. inflate inflates without attaching and
 * adds the view to parent only when asked.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

public final class FiltersBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    
    /**
     * The nested binding; views inside the filter form are reached through it rather than through
     * this class.
     */
    @NonNull
    public final FiltersContentBinding filters;
    
    private FiltersBinding(@NonNull CardView rootView, @NonNull FiltersContentBinding filters) {
        this.rootView = rootView;
        this.filters = filters;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching it; addView below requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.elvavo_results_phoenix_filterslayout_filtersonly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltersBinding bind(@NonNull View rootView) {
        int id = R.id.filters;
        View _filters = ViewBindings.findChildViewById(rootView, id);
        if (_filters == null) {
            // A missing child is reported with its full resource name before any inner lookup
            // runs.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Views missing inside the included form are reported by this nested bind. The CardView
        // cast on the next line runs only after it succeeds.
        FiltersContentBinding binding_filters = FiltersContentBinding.bind(_filters);
        return new FiltersBinding((CardView) rootView, binding_filters);
    }
}
