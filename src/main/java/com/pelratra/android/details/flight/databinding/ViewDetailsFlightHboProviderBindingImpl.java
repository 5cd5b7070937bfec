/*
 * Binds an HboContentItem model to the views of view_details_flight_hbo_provider. setModel stores
 * the item and schedules a rebind, and executeBindings later copies its texts, click listeners and
 * visibility flags onto the views. A long of dirty bits, guarded by synchronizing on the instance,
 * records what changed between the setter and the rebind. executeBindings takes and clears those
 * bits under the lock, then reads the model and updates the views outside it.
 */
package com.pelratra.android.details.flight.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.details.flight.BindingVariables;
import com.pelratra.android.details.flight.FlightResourceIds;

public class ViewDetailsFlightHboProviderBindingImpl extends ViewDetailsFlightHboProviderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // textSponsored has an id but no binding expression, so mapBindings places it by id in
        // slot 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(FlightResourceIds.Id.textSponsored, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView6;

    public ViewDetailsFlightHboProviderBindingImpl(DataBindingComponent apiInfo, View root) {
        // mapBindings walks the tree under root and fills an 8-slot array. Slots 0 to 6 hold the
        // tagged views and slot 7 holds textSponsored, and the private constructor casts them and
        // passes them up in order.
        this(apiInfo, root, mapBindings(apiInfo, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewDetailsFlightHboProviderBindingImpl(DataBindingComponent apiInfo, View root, Object[] bindings) {
        super(apiInfo, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clears the tags that mapBindings matched on. setRootTag then stores this binding on the
        // root, and invalidateAll queues the first bind.
        this.buttonBook.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.textHboAd.setTag(null);
        this.textHboMessage.setTag(null);
        this.textHboPrice.setTag(null);
        this.textHboProviderName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model bit is replaced by 0x2. That bit
                // still falls inside the 0x3 mask that executeBindings tests, so a full rebind
                // follows.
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
        // Only the model variable is accepted, and any other id returns false to show it was not
        // applied. The cast is unchecked, so a value of another type throws ClassCastException.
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
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new item. notifyPropertyChanged then tells this binding's observers that model changed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is watched and this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelPriceText = null;
        java.lang.CharSequence modelProviderName = null;
        android.view.View.OnClickListener modelBookButtonClickListener = null;
        android.view.View.OnClickListener modelAdDisclaimerClickListener = null;
        java.lang.CharSequence modelMessage = null;
        boolean modelMessageOnly = false;
        boolean modelBannerVisible = false;
        com.pelratra.android.details.flight.ui.hbo.HboContentItem model = mModel;

        // Both bits lead to the same work. A null model leaves every local at its default, so the
        // views get null texts and listeners and false visibility flags.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.priceText
                    modelPriceText = model.getPriceText();
                    // read model.providerName
                    modelProviderName = model.getProviderName();
                    // read model.bookButtonClickListener
                    modelBookButtonClickListener = model.getBookButtonClickListener();
                    // read model.adDisclaimerClickListener
                    modelAdDisclaimerClickListener = model.getAdDisclaimerClickListener();
                    // read model.message
                    modelMessage = model.getMessage();
                    // read model.messageOnly
                    modelMessageOnly = model.isMessageOnly();
                    // read model.bannerVisible
                    modelBannerVisible = model.isBannerVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonBook.setOnClickListener(modelBookButtonClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, modelBannerVisible);
            this.mboundView6.setOnClickListener(modelAdDisclaimerClickListener);
            this.textHboAd.setOnClickListener(modelAdDisclaimerClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHboMessage, modelMessage);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.textHboMessage, modelMessageOnly);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHboPrice, modelPriceText);
            // messageOnly is passed as is for the message and negated for price and provider name,
            // so exactly one group is flagged visible. Example: a null model gives
            // messageOnly=false, so price and provider get true and the message gets false, while
            // the root gets bannerVisible=false.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.textHboPrice, !modelMessageOnly);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHboProviderName, modelProviderName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.textHboProviderName, !modelMessageOnly);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
