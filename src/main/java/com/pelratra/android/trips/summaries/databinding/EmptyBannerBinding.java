/*
 * Takes the four views that the data-binding runtime maps from the banner and exposes them as
 * fields. The layout declares no variables or expressions, so binding never changes any view.
 */
package com.pelratra.android.trips.summaries.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.trips.summaries.R;

/**
 * The trips list's empty banner (trips_adapter_empty_banner) as the data-binding mapper binds it:
 * its icon, message and button, which the banner's view holder fills; the layout binds no variable.
 */
public class EmptyBannerBinding extends ViewDataBinding {

    /**
     * Maps each child's view id to its slot in the bindings array; slot 0 is the root, which is
     * found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageIcon, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.link, 3);
    }

    @NonNull
    public final LinearLayout banner;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView link;

    public EmptyBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root and the three mapped views. Passing null means there are
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.banner = (LinearLayout) bindings[0];
        // Clears the tag that the root was matched by during mapping.
        this.banner.setTag(null);
        this.messageIcon = (ImageView) bindings[1];
        this.text = (TextView) bindings[2];
        this.link = (TextView) bindings[3];
        // Stores this binding on the root, so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, and because executeBindings is empty the rebind has no visible
        // effect.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
