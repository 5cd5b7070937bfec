/*
 * Binds an HboContentItem to the views of view_details_flight_hbo_provider_revamp. setModel stores
 * the item and sets a dirty bit, and executeBindings copies the item's listeners, message and
 * visibility flags onto the views. Unlike ViewDetailsFlightHboProviderBindingImpl, it reads no
 * price or provider name. Dirty bits are written and taken while synchronized on the instance.
 */
package com.pelratra.android.details.flight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.details.flight.BindingVariables;
import com.pelratra.android.details.flight.FlightResourceIds;

public class ViewDetailsFlightHboProviderRevampBindingImpl extends ViewDetailsFlightHboProviderRevampBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view has an id but no expression, so it is placed by id in slot 5.
        sViewsWithIds.put(FlightResourceIds.Id.view, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewDetailsFlightHboProviderRevampBindingImpl(DataBindingComponent apiInfo, View root) {
        // There are six slots: 0 is the root ConstraintLayout, 1 to 4 are the tagged views and 5
        // is the id-only view. The private constructor casts them in the order the superclass
        // constructor declares.
        this(apiInfo, root, mapBindings(apiInfo, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewDetailsFlightHboProviderRevampBindingImpl(DataBindingComponent apiInfo, View root, Object[] bindings) {
        super(apiInfo, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.buttonBook.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textHboAd.setTag(null);
        this.textHboMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any pending model bit, but the 0x3 test in executeBindings
                // still matches, so every view is refreshed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            setModel((com.pelratra.android.details.flight.ui.hbo.HboContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.details.flight.ui.hbo.HboContentItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records the model change. requestRebind then schedules executeBindings
            // rather than running it at once.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a setModel that arrives while the views
            // are being updated sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelAdDisclaimerClickListener = null;
        android.view.View.OnClickListener modelBookButtonClickListener = null;
        boolean modelBannerVisible = false;
        boolean modelMessageOnly = false;
        com.pelratra.android.details.flight.ui.hbo.HboContentItem model = mModel;
        java.lang.CharSequence modelMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the listeners and message null and both flags false.
                if (model != null) {
                    // read model.adDisclaimerClickListener
                    modelAdDisclaimerClickListener = model.getAdDisclaimerClickListener();
                    // read model.bookButtonClickListener
                    modelBookButtonClickListener = model.getBookButtonClickListener();
                    // read model.bannerVisible
                    modelBannerVisible = model.isBannerVisible();
                    // read model.messageOnly
                    modelMessageOnly = model.isMessageOnly();
                    // read model.message
                    modelMessage = model.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonBook.setOnClickListener(modelBookButtonClickListener);
            // imageView and textHboAd share the disclaimer listener, so a click on either reaches
            // the same handler.
            this.imageView.setOnClickListener(modelAdDisclaimerClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, modelBannerVisible);
            this.textHboAd.setOnClickListener(modelAdDisclaimerClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHboMessage, modelMessage);
            // Only the message follows messageOnly here, and it is not negated. Example:
            // bannerVisible=true with messageOnly=false passes true for the root and false for the
            // message.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.textHboMessage, modelMessageOnly);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
