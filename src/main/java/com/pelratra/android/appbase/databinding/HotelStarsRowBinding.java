/*
 * Renders a stay's rating into a single TextView by hand rather than through generated bindings.
 * setViewModel and invalidateAll raise a dirty flag under the object's lock and request a rebind.
 * executeBindings later clears the flag and rebuilds the text from whatever view model is current,
 * so repeated calls before the rebind runs lead to one text update.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stars.HotelStarsViewModel;

/**
 * A stay's star rating row (hotel_stars_row_white_data_binding): one star (or circle) per rating
 * point; an unrated stay shows "N/A" when its model asks for it and an empty row otherwise.
 */
public class HotelStarsRowBinding extends ViewDataBinding {

    private static final String STAR = "\u2605";
    private static final String CIRCLE = "\u25CF";
    private static final String NOT_RATED = "N/A";

    @NonNull
    public final TextView stars;

    @Nullable
    private HotelStarsViewModel mViewModel;

    private boolean dirty = true;

    public HotelStarsRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout's root is the TextView itself, so the cast fails if the root changes type;
        // invalidateAll marks the row dirty so the first frame draws it.
        this.stars = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable HotelStarsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Nullable
    public HotelStarsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are handled, so generic setVariable calls are ignored and setViewModel
        // is the way to supply a model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked (local field count 0), so changes inside the view model
        // appear only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        HotelStarsViewModel viewModel = mViewModel;
        String text = "";
        if (viewModel != null) {
            // Negative counts clamp to 0. With 3 stars and useCircles false the row is three STAR
            // glyphs; with 0 stars it is NOT_RATED when getShowStarsNA is true and an empty string
            // otherwise, as it also is for a null model.
            int count = Math.max(0, viewModel.getNumberOfStars());
            if (count > 0) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    row.append(viewModel.getUseCircles() ? CIRCLE : STAR);
                }
                text = row.toString();
            } else if (viewModel.getShowStarsNA()) {
                text = NOT_RATED;
            }
        }
        stars.setText(text);
    }
}
