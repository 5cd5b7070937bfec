/*
 * Data binding for a fare feature row that copies values from a BrandedFaresRevampItemViewModel
 * into a description text, a primary icon or a currency-symbol text in its place, and a secondary
 * icon with a tint plus its own currency-symbol text. setModel stores the model, sets dirty bit 0
 * and requests a rebind; invalidateAll sets bit 1. executeBindings later copies and clears the
 * flags under the object's lock and, when either bit is set, reads every model value and applies
 * all of them in one pass. No observable fields are registered, so changes inside the model reach
 * the views only after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature;
import com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampItemViewModel;

public class FlightFareFeatureBinding extends FlightFareFeatureLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The guideline is the only view mapped by ID; mapBindings puts it in slot 6 of the array
        // the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.descriptionStartGuideline, 6);
    }

    // bit 0: model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    public FlightFareFeatureBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 7 is the size of the bindings array, slots 0 to 6, matching the indexes cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FlightFareFeatureBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 0 is the number of observable local fields handed to ViewDataBinding, and the casts
        // pass views in the order the parent class's constructor declares them, which is not slot
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (ImageView) bindings[3]
            , (MaterialTextView) bindings[4]
        );
        // Bound views have their tags cleared once mapBindings has located them, leaving them
        // untagged for the rest of the binding's life.
        this.description.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryIcon.setTag(null);
        this.primaryIconCurrencySymbol.setTag(null);
        this.secondaryIcon.setTag(null);
        this.secondaryIconCurrencySymbol.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even before any model is set; with
        // no model every text and icon gets null and most flags false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because bit 1 alone already passes the 0x3 mask that
            // triggers a full read of the model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setModel or invalidateAll call until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 27 is the ID this class uses for the model, the same one setModel passes to
        // notifyPropertyChanged; any other ID returns false so the caller knows the variable was
        // not taken.
        if (27 == variableId) {
            // The cast throws ClassCastException for an object of another type, while null is
            // accepted and clears the model.
            setModel((BrandedFaresRevampItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final BrandedFaresRevampItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR rather than assignment keeps a pending full-rebind bit from being lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that the model changed before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since no observable fields were registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel arriving mid-pass sets fresh bits
        // and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.CharSequence modelFeatureDisplayText = null;
        boolean modelIsPrimaryCurrencySymbolVisible = false;
        java.lang.Integer modelPrimaryIcon = null;
        FareFamilyFeature modelFeature = null;
        java.lang.String modelCurrencySymbol = null;
        boolean modelIsSecondaryIconVisible = false;
        java.lang.Integer modelSecondaryIconTint = null;
        java.lang.Integer modelSecondaryIcon = null;
        boolean modelCurrencyVisible = false;
        boolean modelGetPrimaryCurrencySymbolVisibleNot = false;

        // Both bits share the 0x3 mask, so a model change and a full invalidation take the same
        // path; with a null model every local keeps its null or false default.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mModel != null) {
                // read model.isPrimaryCurrencySymbolVisible()
                modelIsPrimaryCurrencySymbolVisible = mModel.isPrimaryCurrencySymbolVisible();
                // read model.getPrimaryIcon()
                modelPrimaryIcon = mModel.getPrimaryIcon();
                // read model.getFeature()
                modelFeature = mModel.getFeature();
                // read model.getCurrencySymbol()
                modelCurrencySymbol = mModel.getCurrencySymbol();
                // read model.isSecondaryIconVisible()
                modelIsSecondaryIconVisible = mModel.isSecondaryIconVisible();
                // read model.getSecondaryIconTint()
                modelSecondaryIconTint = mModel.getSecondaryIconTint();
                // read model.getSecondaryIcon()
                modelSecondaryIcon = mModel.getSecondaryIcon();
                // read model.getCurrencyVisible()
                modelCurrencyVisible = mModel.getCurrencyVisible();
            }


            // read !model.isPrimaryCurrencySymbolVisible())
            modelGetPrimaryCurrencySymbolVisibleNot = !modelIsPrimaryCurrencySymbolVisible;
        }
        // A null feature gives null display text, which clears the description rather than leaving
        // older text in place.
        if ((dirtyFlags & 0x3L) != 0) {

                // read model.getFeature() != null ? model.getFeature().getDisplayText() : null
                modelFeatureDisplayText = ((modelFeature) != (null)) ? (modelFeature.getDisplayText()) : (null);

            TextViewBindingAdapter.setText(this.description, modelFeatureDisplayText);
            ImageBindings.setImageBindingSource(this.primaryIcon, modelPrimaryIcon);
            // The primary icon and its currency symbol are shown one at a time:
            // isPrimaryCurrencySymbolVisible true hides the icon and shows the symbol, and with no
            // model the flag is false, so the icon shows and the symbol hides.
            ViewVisibilityUtils.setViewVisible(this.primaryIcon, modelGetPrimaryCurrencySymbolVisibleNot);
            TextViewBindingAdapter.setText(this.primaryIconCurrencySymbol, modelCurrencySymbol);
            ViewVisibilityUtils.setViewVisible(this.primaryIconCurrencySymbol, modelIsPrimaryCurrencySymbolVisible);
            // Icon source and tint are Integer values, so with no model both are passed as null.
            ImageBindings.setImageBindingSource(this.secondaryIcon, modelSecondaryIcon);
            ImageBindings.setImageTint(this.secondaryIcon, modelSecondaryIconTint);
            ViewVisibilityUtils.setViewVisible(this.secondaryIcon, modelIsSecondaryIconVisible);
            // Both symbol views get the same currency symbol, but this one's visibility follows
            // getCurrencyVisible, not isSecondaryIconVisible, so the two can differ.
            TextViewBindingAdapter.setText(this.secondaryIconCurrencySymbol, modelCurrencySymbol);
            ViewVisibilityUtils.setViewVisible(this.secondaryIconCurrencySymbol, modelCurrencyVisible);
        }
    }
}
