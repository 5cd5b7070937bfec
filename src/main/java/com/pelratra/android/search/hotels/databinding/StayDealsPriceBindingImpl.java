/*
 * Pushes the fields of a PvLockedPriceModel onto a price block of seven text views inside a
 * ConstraintLayout: texts, text colors, strike-through and visibility. The model is read through
 * plain getters and no observable slot is registered, so the views change only when setModel or
 * invalidateAll sets a bit and a rebind runs. Each such pass reads every model value and applies
 * all of them, using defaults of false, 0 and null when no model is bound.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The superclass declares the seven text-view fields and mModel, and its constructor sets the
 * text-view fields.
 */
public class StayDealsPriceBindingImpl extends SearchStaysResultsListitemStayPvLockedPriceMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // IDs for views that don't have tags explicitly set within this block
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public StayDealsPriceBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills eight slots found through binding tags: 0 is the root
        // ConstraintLayout, and 1 to 7 are the text views handed to the superclass constructor in
        // its parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StayDealsPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Local field count 0, because nothing in the model is observed.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // The root is not a superclass field, so it is held here for the visibility call in
        // executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to match views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.pricePV.setTag(null);
        this.priceTreatmentPV.setTag(null);
        this.priceUnitLabelPV.setTag(null);
        this.privateTeaserBadgePV.setTag(null);
        this.secondaryPrice.setTag(null);
        this.sitesPV.setTag(null);
        this.teaserPromptSignin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in mask 0x3, so the first pass after construction applies every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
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
            // Casts to PvLockedPriceModel; a value of another type given for BR.model throws
            // ClassCastException.
            setModel((com.pelratra.android.search.hotels.model.PvLockedPriceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.hotels.model.PvLockedPriceModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Setting a model, even the same instance again, marks 0x1 and rebinds everything;
            // this is the only way model changes reach the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered slots there is no field to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setModel during binding schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model != null
        boolean ModelJavaLangObjectNull = false;
        // model.sitesVisible
        boolean ModelSitesVisible = false;
        // model.strikeLineVisible
        boolean ModelStrikeLineVisible = false;
        // model.priceTextColor
        int ModelPriceTextColor = 0;
        // model.priceText
        java.lang.CharSequence ModelPriceText = null;
        // model.secondaryPrice
        java.lang.CharSequence ModelSecondaryPrice = null;
        // model.teaserBadgePVTextColor
        int ModelTeaserBadgePVTextColor = 0;
        // model.priceUnitTextVisible
        boolean ModelPriceUnitTextVisible = false;
        // model.priceTreatmentStrikeThroughVisible
        boolean ModelPriceTreatmentStrikeThroughVisible = false;
        // model.priceTreatmentTextColor
        int ModelPriceTreatmentTextColor = 0;
        // model.teaserPromptSigninTextVisible
        boolean ModelTeaserPromptSigninTextVisible = false;
        // model.priceTextVisible
        boolean ModelPriceTextVisible = false;
        // model.priceTreatmentText
        java.lang.CharSequence ModelPriceTreatmentText = null;
        // model.sitesText
        java.lang.CharSequence ModelSitesText = null;
        // model.teaserBadgePVText
        java.lang.CharSequence ModelTeaserBadgePVText = null;
        // model.priceTreatmentVisible
        boolean ModelPriceTreatmentVisible = false;
        // model.priceUnitText
        java.lang.CharSequence ModelPriceUnitText = null;
        // model.PVPriceVisible
        boolean ModelPVPriceVisible = false;
        // model.secondaryPriceVisible
        boolean ModelSecondaryPriceVisible = false;
        // model
        com.pelratra.android.search.hotels.model.PvLockedPriceModel model = mModel;

        // 0x3 covers both bits, so a model change and a full pass do the same work; there is no
        // partial update.
        if ((dirtyFlags & 0x3L) != 0) {
            // Check for nulls
            ModelJavaLangObjectNull = (model) != (null);

            // With a null model all eighteen locals keep their defaults, so the views receive
            // false visibilities, 0 colors and null texts.
            if (ModelJavaLangObjectNull) {
                ModelSitesVisible = model.isSitesVisible();
                ModelStrikeLineVisible = model.isStrikeLineVisible();
                // This one color value is applied to two views below, pricePV and secondaryPrice.
                ModelPriceTextColor = model.getPriceTextColor();
                ModelPriceText = model.getPriceText();
                ModelSecondaryPrice = model.getSecondaryPrice();
                ModelTeaserBadgePVTextColor = model.getTeaserBadgePVTextColor();
                ModelPriceUnitTextVisible = model.isPriceUnitTextVisible();
                ModelPriceTreatmentStrikeThroughVisible = model.isPriceTreatmentStrikeThroughVisible();
                ModelPriceTreatmentTextColor = model.getPriceTreatmentTextColor();
                ModelTeaserPromptSigninTextVisible = model.isTeaserPromptSigninTextVisible();
                ModelPriceTextVisible = model.isPriceTextVisible();
                ModelPriceTreatmentText = model.getPriceTreatmentText();
                ModelSitesText = model.getSitesText();
                ModelTeaserBadgePVText = model.getTeaserBadgePVText();
                ModelPriceTreatmentVisible = model.isPriceTreatmentVisible();
                ModelPriceUnitText = model.getPriceUnitText();
                ModelPVPriceVisible = model.isPVPriceVisible();
                ModelSecondaryPriceVisible = model.isSecondaryPriceVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The root ConstraintLayout's visibility comes from PVPriceVisible, separately from
            // each inner view's own flag.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, ModelPVPriceVisible);
            // pricePV.setText
            TextViewBindingAdapter.setText(this.pricePV, ModelPriceText);
            // pricePV takes its text, strike-through, color id and visibility from four separate
            // model values.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setStrikeThruText(this.pricePV, ModelStrikeLineVisible);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.pricePV, ModelPriceTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.pricePV, ModelPriceTextVisible);
            // priceTreatmentPV.setText
            TextViewBindingAdapter.setText(this.priceTreatmentPV, ModelPriceTreatmentText);
            // priceTreatmentPV follows the same pattern with its own four values, so the two
            // prices can be styled independently.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setStrikeThruText(this.priceTreatmentPV, ModelPriceTreatmentStrikeThroughVisible);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.priceTreatmentPV, ModelPriceTreatmentTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.priceTreatmentPV, ModelPriceTreatmentVisible);
            // priceUnitLabelPV.setText
            TextViewBindingAdapter.setText(this.priceUnitLabelPV, ModelPriceUnitText);
            // priceUnitLabelPV gets text and visibility only; no color or strike-through is set
            // for it here.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.priceUnitLabelPV, ModelPriceUnitTextVisible);
            // privateTeaserBadgePV.setTextColor
            this.privateTeaserBadgePV.setTextColor(ModelTeaserBadgePVTextColor);
            // privateTeaserBadgePV.setText
            TextViewBindingAdapter.setText(this.privateTeaserBadgePV, ModelTeaserBadgePVText);
            // secondaryPrice.setText
            TextViewBindingAdapter.setText(this.secondaryPrice, ModelSecondaryPrice);
            // secondaryPrice reuses priceTextColor, so it always shares pricePV's color id.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.secondaryPrice, ModelPriceTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryPrice, ModelSecondaryPriceVisible);
            // sitesPV.setText
            TextViewBindingAdapter.setText(this.sitesPV, ModelSitesText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sitesPV, ModelSitesVisible);
            // teaserPromptSignin gets only a visibility, and its text is not bound here;
            // privateTeaserBadgePV above gets text and color but no visibility call.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.teaserPromptSignin, ModelTeaserPromptSigninTextVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    */
}
