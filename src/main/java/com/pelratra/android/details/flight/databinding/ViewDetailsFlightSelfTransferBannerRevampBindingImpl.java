/*
 * Fills the self-transfer banner layout from a SelfTransferItem using the data-binding dirty-flag
 * cycle. setModel or invalidateAll sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears the bits under the lock, reads the item once, and pushes
 * visibility, the click listener, the title, the arrow rotation and row visibility onto the views.
 * mapBindings finds the fourteen id-bearing views once and hands them to the superclass; this
 * class keeps only the root.
 */
package com.pelratra.android.details.flight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.details.flight.BindingVariables;
import com.pelratra.android.details.flight.FlightResourceIds;
import com.pelratra.android.details.flight.ui.SelfTransferItem;

/**
 * Binds a SelfTransferItem to the self-transfer banner: the banner shows while the item says so,
 * a tap goes to the item's listener, and the baggage, passport and government approval rows show
 * only while the banner is expanded.
 */
public class ViewDetailsFlightSelfTransferBannerRevampBindingImpl extends ViewDetailsFlightSelfTransferBannerRevampBinding {

    /**
     * No included layouts; sViewsWithIds maps each view id to its slot in the array mapBindings
     * fills, so slot 1 gets alertBottom and slot 14 textPassport.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FlightResourceIds.Id.alertBottom, 1);
        sViewsWithIds.put(FlightResourceIds.Id.alertMiddle, 2);
        sViewsWithIds.put(FlightResourceIds.Id.alertTop, 3);
        sViewsWithIds.put(FlightResourceIds.Id.barrierBottom, 4);
        sViewsWithIds.put(FlightResourceIds.Id.imageBaggage, 5);
        sViewsWithIds.put(FlightResourceIds.Id.imageExpanding, 6);
        sViewsWithIds.put(FlightResourceIds.Id.imageGovApproval, 7);
        sViewsWithIds.put(FlightResourceIds.Id.imagePassport, 8);
        sViewsWithIds.put(FlightResourceIds.Id.spacerBottom, 9);
        sViewsWithIds.put(FlightResourceIds.Id.textBaggage, 10);
        sViewsWithIds.put(FlightResourceIds.Id.textBannerEnumerationDescription, 11);
        sViewsWithIds.put(FlightResourceIds.Id.textBannerMessage, 12);
        sViewsWithIds.put(FlightResourceIds.Id.textGovApproval, 13);
        sViewsWithIds.put(FlightResourceIds.Id.textPassport, 14);
    }
    // views
    private final View mboundView0;

    public ViewDetailsFlightSelfTransferBannerRevampBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of that array: slot 0 for the root plus the fourteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewDetailsFlightSelfTransferBannerRevampBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields is why onFieldChange has nothing to handle; each cast must
        // match the view's type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            );
        this.mboundView0 = (View) bindings[0];
        // Clearing the root's tag leaves room for setRootTag, which tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the banner is hidden and its rows collapsed before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the full-rebind bit rather than or-ing it drops a pending model bit,
                // since a full pass reads the model anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setModel and invalidateAll write under, as those may
            // be called from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            setModel((SelfTransferItem) variable);
        }
        else {
            // Any other variable id gives false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model hides the banner and clears its listener.
     */
    @Override
    public void setModel(SelfTransferItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new model first; the views change only later, in executeBindings.
        notifyPropertyChanged(BindingVariables.model);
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
            // Taking and zeroing the flags in one locked step means a setModel arriving during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelfTransferItem model = mModel;
        boolean modelBannerVisible = false;
        boolean modelExpanded = false;
        View.OnClickListener modelItemClickListener = null;
        CharSequence modelTitle = null;

        // 0x3L covers both bits, so a new model or a full invalidation each rebind every view;
        // with neither bit set, the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a model the defaults apply: the title is set to null, the arrow rests at 0
            // degrees and every expanded row hides.
            if (model != null) {
                modelBannerVisible = model.isBannerVisible();
                modelExpanded = model.isExpanded();
                modelItemClickListener = model.getItemClickListener();
                // The title needs a Context, taken from the root view.
                modelTitle = model.getTitle(getRoot().getContext());
            }
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, modelBannerVisible);
            this.mboundView0.setOnClickListener(modelItemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBannerMessage, modelTitle);
            // The arrow turns half a circle while expanded and returns to rest when collapsed.
            this.imageExpanding.setRotation(modelExpanded ? 180f : 0f);
            View[] expandedRows = {this.textBannerEnumerationDescription, this.imageBaggage, this.textBaggage,
                    this.imagePassport, this.textPassport, this.imageGovApproval, this.textGovApproval};
            // All seven rows get the same flag, so they show and hide together with the arrow's
            // turn.
            for (View row : expandedRows) {
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(row, modelExpanded);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
