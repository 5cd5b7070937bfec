/*
 * Shows one saved place from a PlaceItem. The first text view gets the place's name and a
 * visibility from the item, the second gets the place's display name, and a tap on the root calls
 * the item's onClick. setVariable stores the item and sets the single dirty bit. executeBindings
 * applies all four bindings together when that bit is set and an item is present. Nothing is
 * observed, so a change inside the item shows up only after the variable is set again or the
 * binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.places.PlaceItem;

/**
 * Holds one saved place row: its name (shown only when set) and the address it points at; a tap
 * on the row hands the place to the item.
 */
public class PlaceAdapterItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private PlaceItem mViewModel;
    /**
     * Dirty bits: full rebind 0x1L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlaceAdapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root row at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlaceAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the item is read but never observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Setting the variable uses the same bit, 0x1, as a full rebind, so every binding below is
        // redone. Any other variable ID returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            mViewModel = (PlaceItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaceItem viewModel = mViewModel;
        // If no item has been set, this pass binds nothing, but the flags above are still cleared.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getPlace().getName());
            ViewVisibilityUtils.setViewVisible(this.mboundView1, viewModel.getTitleVisibility());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getPlace().getPlaceDisplayName());
            // The method reference captures this item, so a later item replaces the listener when
            // it is bound.
            this.mboundView0.setOnClickListener(viewModel::onClick);
        }
    }
}
