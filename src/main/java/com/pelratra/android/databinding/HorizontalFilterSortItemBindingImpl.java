/*
 * Holds one sort item and writes its label, price, checked and enabled state and click listener
 * into a radio button and a text view whenever the item is replaced or a full rebind runs.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2, each followed by a rebind request.
 * executeBindings takes and clears both bits under the lock before writing. Nothing inside the
 * item is observed, so later changes to it show only after setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortItem;

/**
 * Binds one sort order of the flight sort sheet: a radio button with its name, checked for the
 * current order, and the cheapest price under that order; a click picks it.
 */
public class HorizontalFilterSortItemBindingImpl extends ViewDataBinding {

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
    private final RadioButton mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private HorizontalFilterSortItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HorizontalFilterSortItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root, the radio button and the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HorizontalFilterSortItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 0x2 is enough, because the 0x3 mask in executeBindings
            // includes it.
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
        // Only BR.viewModel is accepted; its value must be a HorizontalFilterSortItem or the cast
        // throws, and other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((HorizontalFilterSortItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HorizontalFilterSortItem viewModel) {
        // Written before the bit is set, so the pass this call triggers sees the new item.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HorizontalFilterSortItem getViewModel() {
        return mViewModel;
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
            // Copy and clear under the lock, so a setViewModel arriving during the pass schedules
            // another pass.
            mDirtyFlags = 0;
        }
        HorizontalFilterSortItem viewModel = mViewModel;
        // Example: setViewModel after construction gives 0x2 | 0x1 = 0x3; either bit alone also
        // passes the mask.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelLabel = null;
            String viewModelPrice = null;
            boolean viewModelEnabled = false;
            boolean viewModelChecked = false;
            View.OnClickListener viewModelOnChecked = null;
            // With a null item the label and price are cleared, the button is unchecked and
            // disabled, and its click listener is removed.
            if (viewModel != null) {
                viewModelLabel = viewModel.getLabel();
                viewModelPrice = viewModel.getPrice();
                viewModelEnabled = viewModel.isEnabled();
                viewModelChecked = viewModel.getChecked();
                viewModelOnChecked = viewModel.getOnChecked();
            }
            TextViewBindingAdapter.setText(this.mboundView1, viewModelLabel);
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelChecked);
            this.mboundView1.setEnabled(viewModelEnabled);
            // Picking an order goes through a plain click listener taken from the item, not a
            // checked-change listener.
            this.mboundView1.setOnClickListener(viewModelOnChecked);
            // The cheapest price found with this order.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPrice);
        }
    }
}
