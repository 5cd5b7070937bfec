/*
 * Binds a StopFilterItem to one stop-filter row: a label, a price, a radio button and the row
 * background. setViewModel and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads each item property and
 * pushes the values into the views. The item's OnClickListener goes both to the radio button and
 * to the row's background adapter.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StopsFilterItemBinding extends StopsFilterBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView2;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView3;

    public StopsFilterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views; index 1 becomes the base class's radioButton, and
        // indexes 0, 2 and 3 fill the fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StopsFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[3];
        this.mboundView3.setTag(null);
        // radioButton is assigned by the base constructor, so its tag can be cleared only after
        // super returns.
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but every update below tests mask 0x3, so a full invalidate
                // still rebinds all views: 0x2 & 0x3 = 0x2, which is not zero.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 56 is accepted; any other id returns false and changes nothing.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.StopFilterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.StopFilterItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Adding 0x1 is enough, because both blocks in executeBindings check 0x3, so a new
            // item rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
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
            // Taking and zeroing the flags in one lock lets a setViewModel that runs meanwhile set
            // a fresh bit that triggers another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        boolean viewModelIsEnabled = false;
        java.lang.String viewModelLabel = null;
        android.view.View.OnClickListener viewModelOnChecked = null;
        java.lang.String viewModelPrice = null;
        boolean viewModelIsEnabl = false;
        com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.StopFilterItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults: unchecked, disabled, null texts and a null
                // listener. The radio button then loses its old click handler and is disabled.
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.onChecked
                    viewModelOnChecked = viewModel.getOnChecked();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.isEnabled
                    viewModelIsEnabl = viewModel.isEnabled();
                }
        }
        // viewModelIsEnabl holds a second isEnabled read and feeds only the background adapter,
        // while viewModelIsEnabled drives the radio button.
        if ((dirtyFlags & 0x3L) != 0) {

            // The row background receives the item's click listener and its enabled flag; how the
            // row is styled from them is up to BackgroundBindingAdapter.
            bindingadapters.BackgroundBindingAdapter.setBackground(this.mboundView0, viewModelOnChecked, viewModelIsEnabl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPrice);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelChecked);
            this.radioButton.setEnabled(viewModelIsEnabled);
            // A tap on the radio button runs the same listener that was handed to the row
            // background above.
            this.radioButton.setOnClickListener(viewModelOnChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
