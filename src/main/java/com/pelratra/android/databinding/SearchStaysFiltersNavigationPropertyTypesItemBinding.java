/*
 * Binds one row of the property-type filter list to a PropertyTypeFilterItem. The five mapped
 * views are the row, a checkbox and three text views for title, subtitle and lowest price. They
 * stay private, so outside code reaches the row only through setModel, setVariable and getModel.
 * Setting the model marks bit 0x1 and requests a rebind, and executeBindings writes every value
 * from the item in one pass. Nothing is observed, so changes inside an item appear only after it
 * is set again or invalidateAll is called.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.filters.hotel.propertytypes.PropertyTypeFilterItem;

/**
 * Binds one property type of the stays filter list: checked while chosen, its name, a subtitle and
 * the lowest price where there are; a click toggles it.
 */
public class SearchStaysFiltersNavigationPropertyTypesItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * View fields follow tag order: 0 is the row, 1 the checkbox, 2 the title, 3 the subtitle and
     * 4 the price.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private PropertyTypeFilterItem mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysFiltersNavigationPropertyTypesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 must match the tagged views in the layout, or the casts below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchStaysFiltersNavigationPropertyTypesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each view is cast and untagged in tag order. A wrong type in the layout surfaces here as
        // a ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit, 0x2, remains, and the 0x3 mask in executeBindings still
            // treats it as a model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted. Other ids return false so a generic caller learns the
        // variable was not taken.
        if (BR.model == variableId) {
            setModel((PropertyTypeFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable PropertyTypeFilterItem model) {
        // Only the flag update is locked, and the model reference itself is assigned before it.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.model are told first, and then a pass is scheduled to apply the item.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public PropertyTypeFilterItem getModel() {
        // This returns the last item set, which may be null.
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PropertyTypeFilterItem model = mModel;
        // This is set by a new item (0x1) or a full rebind (0x2).
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // With a null item nothing is touched, so the row keeps its previous values.
        if (modelChanged && model != null) {
            // Only the checked state is bound, and the checkbox's own enabled state is left as the
            // layout sets it.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, model.isChecked());
            TextViewBindingAdapter.setText(this.mboundView2, model.getTitle());
            // Texts are set before their visibility, so a hidden subtitle or price still holds the
            // item's current value.
            TextViewBindingAdapter.setText(this.mboundView3, model.getSubtitle());
            ViewVisibilityUtils.setViewVisible(this.mboundView3, model.isSubtitleVisible());
            TextViewBindingAdapter.setText(this.mboundView4, model.getMinPrice());
            ViewVisibilityUtils.setViewVisible(this.mboundView4, model.isMinPriceVisible());
            // The row carries both enabled state and click listener, so a disabled row may still
            // hold a listener but, being disabled, does not deliver clicks.
            this.mboundView0.setEnabled(model.isEnabled());
            this.mboundView0.setOnClickListener(model.getClickListener());
        }
    }
}
