/*
 * Pushes a PvLockedPriceModel into the views of a price row. setModel and invalidateAll set dirty
 * bits and request a rebind. executeBindings then takes the bits under the lock, reads all
 * eighteen model getters once into locals and applies texts, text colors, strike through and
 * visibility to the row. Visibility and styling go through helper classes of the core UI module,
 * while the teaser badge color is set directly on its view. With no model, every value falls back
 * to false, 0 or null.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchStaysResultsListitemStayPvLockedPriceBindingImpl extends SearchStaysResultsListitemStayPvLockedPriceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id: all eight views in the row carry binding expressions and are
        // located by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SearchStaysResultsListitemStayPvLockedPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, then 1 sign in prompt, 2 price, 3 secondary
        // price, 4 teaser badge, 5 price treatment, 6 sites and 7 price unit label, and the casts
        // below follow this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchStaysResultsListitemStayPvLockedPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tags that mapBindings read to locate each of the eight views.
        this.mboundView0.setTag(null);
        this.pricePV.setTag(null);
        this.priceTreatmentPV.setTag(null);
        this.priceUnitLabelPV.setTag(null);
        this.privateTeaserBadgePV.setTag(null);
        this.secondaryPrice.setTag(null);
        this.sitesPV.setTag(null);
        this.teaserPromptSignin.setTag(null);
        setRootTag(root);
        // Flag 0x2 forces the first pass to write every view even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR also drops a pending model bit, and this has no effect
                // on the result because 0x2 alone already causes a full pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.model == variableId) {
            setModel((com.pelratra.android.search.hotels.model.PvLockedPriceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.hotels.model.PvLockedPriceModel Model) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind schedules executeBindings instead of running it, so several setModel calls
        // before the pass lead to one update with the last model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so nothing ever reports a change here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change made during the pass sets
        // a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSitesVisible = false;
        boolean modelStrikeLineVisible = false;
        int modelPriceTextColor = 0;
        java.lang.CharSequence modelPriceText = null;
        java.lang.CharSequence modelSecondaryPrice = null;
        int modelTeaserBadgePVTextColor = 0;
        boolean modelPriceUnitTextVisible = false;
        boolean modelPriceTreatmentStrikeThroughVisible = false;
        int modelPriceTreatmentTextColor = 0;
        boolean modelTeaserPromptSigninTextVisible = false;
        boolean modelPriceTextVisible = false;
        boolean modelSecondaryPriceVisible = false;
        boolean modelPriceTreatmentVisible = false;
        boolean modelPVPriceVisible = false;
        java.lang.CharSequence modelTeaserBadgePVText = null;
        java.lang.CharSequence modelPriceUnitText = null;
        java.lang.CharSequence modelPriceTreatmentText = null;
        java.lang.CharSequence modelSitesText = null;
        com.pelratra.android.search.hotels.model.PvLockedPriceModel model = mModel;

        // 0x3 matches both the model bit 0x1 and the invalidate bit 0x2, and both lead to the same
        // full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every flag false, every color 0 and every text null, so each
                // visibility helper gets false and every color call gets 0.
                if (model != null) {
                    // read model.sitesVisible
                    modelSitesVisible = model.isSitesVisible();
                    // read model.strikeLineVisible
                    modelStrikeLineVisible = model.isStrikeLineVisible();
                    // read model.priceTextColor
                    modelPriceTextColor = model.getPriceTextColor();
                    // read model.priceText
                    modelPriceText = model.getPriceText();
                    // read model.secondaryPrice
                    modelSecondaryPrice = model.getSecondaryPrice();
                    // read model.teaserBadgePVTextColor
                    modelTeaserBadgePVTextColor = model.getTeaserBadgePVTextColor();
                    // read model.priceUnitTextVisible
                    modelPriceUnitTextVisible = model.isPriceUnitTextVisible();
                    // read model.priceTreatmentStrikeThroughVisible
                    modelPriceTreatmentStrikeThroughVisible = model.isPriceTreatmentStrikeThroughVisible();
                    // read model.priceTreatmentTextColor
                    modelPriceTreatmentTextColor = model.getPriceTreatmentTextColor();
                    // read model.teaserPromptSigninTextVisible
                    modelTeaserPromptSigninTextVisible = model.isTeaserPromptSigninTextVisible();
                    // read model.priceTextVisible
                    modelPriceTextVisible = model.isPriceTextVisible();
                    // read model.priceTreatmentText
                    modelPriceTreatmentText = model.getPriceTreatmentText();
                    // read model.sitesText
                    modelSitesText = model.getSitesText();
                    // read model.teaserBadgePVText
                    modelTeaserBadgePVText = model.getTeaserBadgePVText();
                    // read model.priceTreatmentVisible
                    modelPriceTreatmentVisible = model.isPriceTreatmentVisible();
                    // read model.priceUnitText
                    modelPriceUnitText = model.getPriceUnitText();
                    // read model.PVPriceVisible
                    modelPVPriceVisible = model.isPVPriceVisible();
                    // read model.secondaryPriceVisible
                    modelSecondaryPriceVisible = model.isSecondaryPriceVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root takes PVPriceVisible, so that one flag governs the whole row on top of each
            // child's own visibility flag.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, modelPVPriceVisible);
            TextViewBindingAdapter.setText(this.pricePV, modelPriceText);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setStrikeThruText(this.pricePV, modelStrikeLineVisible);
            // priceTextColor is also applied to secondaryPrice below, so both prices always share
            // one color id.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.pricePV, modelPriceTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.pricePV, modelPriceTextVisible);
            TextViewBindingAdapter.setText(this.priceTreatmentPV, modelPriceTreatmentText);
            // The treatment has its own strike through flag, separate from strikeLineVisible used
            // on the main price.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setStrikeThruText(this.priceTreatmentPV, modelPriceTreatmentStrikeThroughVisible);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.priceTreatmentPV, modelPriceTreatmentTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.priceTreatmentPV, modelPriceTreatmentVisible);
            TextViewBindingAdapter.setText(this.priceUnitLabelPV, modelPriceUnitText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.priceUnitLabelPV, modelPriceUnitTextVisible);
            // Unlike the other colors, the teaser badge color goes straight to
            // TextView.setTextColor instead of through TextViewStyler, so the model value is used
            // as a color int; with a null model it is 0, which is fully transparent.
            this.privateTeaserBadgePV.setTextColor(modelTeaserBadgePVTextColor);
            TextViewBindingAdapter.setText(this.privateTeaserBadgePV, modelTeaserBadgePVText);
            TextViewBindingAdapter.setText(this.secondaryPrice, modelSecondaryPrice);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.secondaryPrice, modelPriceTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryPrice, modelSecondaryPriceVisible);
            TextViewBindingAdapter.setText(this.sitesPV, modelSitesText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sitesPV, modelSitesVisible);
            // The sign in prompt gets only its visibility from the model, and no text is set for
            // it here.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.teaserPromptSignin, modelTeaserPromptSigninTextVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
