/*
 * Maps the row layout's three views in one pass, then binds them from a
 * CarbonEmissionFactorItemModel using a bit mask of pending changes. Setting the model or
 * invalidating sets a bit and requests a rebind. executeBindings takes and clears the mask; if
 * either bit is set, it rewrites both texts, shows the description only while the model is
 * expanded, and sends a row tap to the model's onItemClick.
 */
package com.pelratra.android.search.flight.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.search.flight.BR;
import com.pelratra.android.search.flight.ui.results.CarbonEmissionFactorItemModel;

/**
 * One emission factor row of the carbon emission sheet (carbon_emission_bottom_sheet_item): its
 * title, and its description while the row is expanded; a tap goes to the row's model.
 */
public class CarbonEmissionBottomSheetItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private CarbonEmissionFactorItemModel mModel;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarbonEmissionBottomSheetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array, which the private constructor
        // reads as root, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CarbonEmissionBottomSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.description = (TextView) bindings[2];
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the 0x3
            // test and rebinds everything from mModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((CarbonEmissionFactorItemModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable CarbonEmissionFactorItemModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public CarbonEmissionFactorItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarbonEmissionFactorItemModel model = mModel;
        // Both bits lead to the same full bind: a new model (0x1), an invalidation (0x2) or both
        // rewrite every view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, model != null ? model.getTitle() : null);
            TextViewBindingAdapter.setText(this.description, model != null ? model.getDescription() : null);
            // A null model hides the description. Nothing is observed here (onFieldChange always
            // returns false), so a change to expanded shows only after setModel or invalidateAll.
            ViewVisibilityUtils.setViewVisible(this.description, model != null && model.getExpanded());
            this.mboundView0.setOnClickListener(model != null ? v -> model.onItemClick() : null);
        }
    }
}
