/*
 * Data binding for one car type row. It shows a CarTypeOptionItem in a checkbox and three text
 * views, and hides the results and price text when the item says so. A click on the row goes
 * through IndexedClickListener to _internalCallbackOnClick, which forwards it to the item held at
 * that moment. No fields are observed, so the views change only after setModel or invalidateAll
 * schedules a pass.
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
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.frontdoor.searchforms.car.parameters.CarTypeOptionItem;

/**
 * Binds one car type of the car search form's filter: checked while selected, its name, how many
 * results and from what price; a click toggles it.
 */
public class FrontDoorCarTypeOptionBindingImpl extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes and no id-only views; all five views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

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
    private CarTypeOptionItem mModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorCarTypeOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the checkbox, and 2 to 4 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FrontDoorCarTypeOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing inside the item is observed and onFieldChange never has to
        // mark anything dirty.
        super(bindingComponent, root, 0);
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
        // Created once with source id 1 and reused. It is assigned before invalidateAll, so the
        // first pass can attach it.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit 0x2 makes both the model branch (mask 0x3) and the click
            // listener branch run.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding, so only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CarTypeOptionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CarTypeOptionItem model) {
        this.mModel = model;
        synchronized(this) {
            // Sets only the model bit, so the next pass refreshes the texts but does not reattach
            // the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public CarTypeOptionItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarTypeOptionItem model = mModel;
        // 0x3 is the model bit 0x1 plus the full-rebind bit 0x2; either one refreshes every
        // model-driven view.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            boolean modelSelected = false;
            CharSequence modelTitle = null;
            CharSequence modelResults = null;
            CharSequence modelPrice = null;
            // With no model, the defaults leave the row unchecked and untitled, with results and
            // price hidden.
            int modelResultsVisibility = View.GONE;
            int modelPriceVisibility = View.GONE;
            if (model != null) {
                modelSelected = model.isSelected();
                modelTitle = model.getTitle();
                modelResults = model.getResults();
                modelPrice = model.getPrice();
                modelResultsVisibility = model.getResultsVisibility();
                modelPriceVisibility = model.getPriceVisibility();
            }
            // Example: an item that is selected, with results visible and price hidden, gives a
            // checked box, a visible results text and a price text set to GONE.
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, modelSelected);
            TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            TextViewBindingAdapter.setText(this.mboundView3, modelResults);
            this.mboundView3.setVisibility(modelResultsVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, modelPrice);
            this.mboundView4.setVisibility(modelPriceVisibility);
        }
        // Only a full rebind attaches the listener. That is enough because the callback reads
        // mModel at click time, so model swaps need no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model current at click time; a click while the model is null is ignored.
        CarTypeOptionItem model = mModel;
        if (model != null) {
            model.onItemClicked(callbackArg_0);
        }
    }
}
