/*
 * Data binding for a stay price block that copies a PriceDisplayModel into the price,
 * strike-through price, price treatment and taxes labels, several decoration views, a click
 * listener on the root, and an included locked-price layout with its own binding. setModel stores
 * the model, sets dirty bit 0 and requests a rebind; invalidateAll sets bit 1 and invalidates the
 * included binding too. executeBindings copies and clears the flags, reads all model values when
 * either bit is set, applies them, then always runs the included binding's pending work. Lifecycle
 * owner and pending-binding checks are forwarded to the included binding so it behaves as part of
 * this one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.search.hotels.HotelsResources;
import com.pelratra.android.search.hotels.databinding.SearchStaysResultsListitemStayPvLockedPriceMapBinding;
import com.pelratra.android.search.hotels.model.PvLockedPriceModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

public class StayItemPriceBinding extends StayPriceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // bit 0: model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;

    /**
     * The root FrameLayout; it receives the price-area click listener.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ConstraintLayout mboundView8;
    /**
     * Binding of the included locked-price layout placed inside mboundView8, taken from slot 9.
     */
    @NonNull
    private final SearchStaysResultsListitemStayPvLockedPriceMapBinding mboundView81;

    public StayItemPriceBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 10 is the size of the bindings array, slots 0 to 9, where slot 9 holds the included
        // binding rather than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StayItemPriceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the number of observable local fields, and the four text views go in the order
        // the parent class's constructor declares them, which is not slot order.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[5]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (SearchStaysResultsListitemStayPvLockedPriceMapBinding) bindings[9];
        // Links the included binding to this one as its container, so the two are handled together
        // by the library.
        setContainedBinding(this.mboundView81);
        this.price.setTag(null);
        this.priceTreatment.setTag(null);
        this.strikethroughPrice.setTag(null);
        this.taxesAndFeesLabel.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; with no model the toggled views are hidden and the click
        // listener is cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices since bit 1 alone passes the 0x3 mask used in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind refreshes its views even if it
        // receives the same model object as before.
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the included binding's work as pending as well, so callers wait for both before
        // treating the views as current.
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 27 is the ID used for the model here, the same one setModel passes to
        // notifyPropertyChanged; other IDs return false.
        if (27 == variableId) {
            setModel((PriceDisplayModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final PriceDisplayModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending full-rebind bit from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        this.mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setModel during this pass set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean modelIsPriceTextVisible = false;
        boolean modelIsDealPriceVisible = false;
        java.lang.CharSequence modelPriceTreatmentText = null;
        StayItemPriceBinding.PriceAreaClickListener modelOnStayPriceAreaClick = null;
        int modelPriceTextColor = 0;
        boolean modelIsPriceTreatmentVisible = false;
        boolean modelIsTaxesAndFeesVisible = false;
        boolean modelIsStrikeThroughPriceVisible = false;
        boolean modelIsStrikeLineVisible = false;
        int modelPriceTreatmentTextColor = 0;
        java.lang.CharSequence modelPriceText = null;
        java.lang.CharSequence modelIncludesTaxesAndFeesLabel = null;
        java.lang.CharSequence modelStrikeThroughPriceText = null;
        PvLockedPriceModel modelLockedPriceModel = null;
        boolean modelIsPriceTreatmentStrikeThroughVisible = false;
        boolean modelIsPVPriceVisible = false;
        int modelStrikeThroughPriceTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local keeps its default: texts null, colors 0, flags false
            // and the listener null. Otherwise one listener instance is created lazily and reused,
            // with setValue pointing it at the current model.
            if (mModel != null) {
                // read model.isPriceTextVisible()
                modelIsPriceTextVisible = mModel.isPriceTextVisible();
                // read model.priceTreatmentText
                modelPriceTreatmentText = mModel.getPriceTreatmentText();
                // read model::onStayPriceAreaClicked
                modelOnStayPriceAreaClick = (((mPriceAreaClickListener == null) ? (mPriceAreaClickListener = new StayItemPriceBinding.PriceAreaClickListener()) : mPriceAreaClickListener).setValue(mModel));
                // read model.isStrikeLineVisible()
                modelIsStrikeLineVisible = mModel.isStrikeLineVisible();
                // read model.isPriceTreatmentVisible()
                modelIsPriceTreatmentVisible = mModel.isPriceTreatmentVisible();
                // read model.isDealPriceVisible()
                modelIsDealPriceVisible = mModel.isDealPriceVisible();
                // read model.getPriceTextColor()
                modelPriceTextColor = mModel.getPriceTextColor();
                // read model.isStrikeThroughPriceVisible()
                modelIsStrikeThroughPriceVisible = mModel.isStrikeThroughPriceVisible();
                // read model.getPriceText()
                modelPriceText = mModel.getPriceText();
                // read model.getPvLockedPriceModel()
                modelLockedPriceModel = mModel.getPvLockedPriceModel();
                // read model.isPriceTreatmentStrikeThroughVisible()
                modelIsPriceTreatmentStrikeThroughVisible = mModel.isPriceTreatmentStrikeThroughVisible();
                // read model.getIncludesTaxesAndFeesLabel()
                modelIncludesTaxesAndFeesLabel = mModel.getIncludesTaxesAndFeesLabel();
                // read model.isTaxesAndFeesVisible()
                modelIsTaxesAndFeesVisible = mModel.isTaxesAndFeesVisible();
                // read model.getStrikeThroughPriceTextColor()
                modelStrikeThroughPriceTextColor = mModel.getStrikeThroughPriceTextColor();
                // read model.getStrikeThroughPriceText()
                modelStrikeThroughPriceText = mModel.getStrikeThroughPriceText();
                // read model.getPriceTreatmentTextColor()
                modelPriceTreatmentTextColor = mModel.getPriceTreatmentTextColor();
                // read model.isPVPriceVisible()
                modelIsPVPriceVisible = mModel.isPVPriceVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes click handling from the root, so tapping does nothing while
            // no model is set.
            this.mboundView0.setOnClickListener(modelOnStayPriceAreaClick);
            ViewVisibilityUtils.setViewVisible(this.mboundView1, modelIsDealPriceVisible);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, modelIsStrikeLineVisible);
            // mboundView7 is tinted with the same value given to priceTreatment's text color below
            // and shown only when the treatment strike-through flag is set.
            ImageBindings.setImageTint(this.mboundView7, modelPriceTreatmentTextColor);
            ViewVisibilityUtils.setViewVisible(this.mboundView7, modelIsPriceTreatmentStrikeThroughVisible);
            ViewVisibilityUtils.setViewVisible(this.mboundView8, modelIsPVPriceVisible);
            // The included binding gets the locked-price model, or null when there is no model;
            // its views update in the executeBindingsOn call at the end.
            this.mboundView81.setModel(modelLockedPriceModel);
            TextViewBindingAdapter.setText(this.price, modelPriceText);
            TextViewStyler.setTextColorId(this.price, modelPriceTextColor);
            ViewVisibilityUtils.setViewVisible(this.price, modelIsPriceTextVisible);
            TextViewBindingAdapter.setText(this.priceTreatment, modelPriceTreatmentText);
            TextViewStyler.setTextColorId(this.priceTreatment, modelPriceTreatmentTextColor);
            ViewVisibilityUtils.setViewVisible(this.priceTreatment, modelIsPriceTreatmentVisible);
            TextViewBindingAdapter.setText(this.strikethroughPrice, modelStrikeThroughPriceText);
            TextViewStyler.setTextColorId(this.strikethroughPrice, modelStrikeThroughPriceTextColor);
            ViewVisibilityUtils.setViewVisible(this.strikethroughPrice, modelIsStrikeThroughPriceVisible);
            TextViewBindingAdapter.setText(this.taxesAndFeesLabel, modelIncludesTaxesAndFeesLabel);
            ViewVisibilityUtils.setViewVisible(this.taxesAndFeesLabel, modelIsTaxesAndFeesVisible);
        }
        // Runs outside the dirty check, so the included binding applies its own pending changes on
        // every pass even when this binding had nothing dirty.
        ViewDataBinding.executeBindingsOn(mboundView81);
    }

    // Forwards clicks on the price area to the bound model; setValue yields null when there is no model.
    public static class PriceAreaClickListener implements View.OnClickListener{
        /**
         * The model clicks are forwarded to; it is replaced on each rebind that has a model.
         */
        private PriceDisplayModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue with a non-null model, so
            // value is set whenever it can be clicked.
            this.value.onStayPriceAreaClicked(arg0);
        }
        public StayItemPriceBinding.PriceAreaClickListener setValue(PriceDisplayModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear any listener.
            return value == null ? null : this;
        }
    }

    // static attributes
    static {
        // Sized to the 10 binding slots. The included layout sits in the container at slot 8, its
        // binding fills slot 9, and the layout resource tells mapBindings what to inflate there.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(8, new String[] {"search_stays_results_listitem_stay_pv_locked_price_map"}, new int[] {9}, new int[] {HotelsResources.LayoutIds.search_stays_results_listitem_stay_pv_locked_price_map});
        // Null because no views in this layout are looked up by ID.
        sViewsWithIds = null;
    }
    /**
     * Null until the first executeBindings that sees a model, then reused for the binding's life.
     */
    @Nullable
    private StayItemPriceBinding.PriceAreaClickListener mPriceAreaClickListener;
}
