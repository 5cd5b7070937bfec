/*
 * Binds one fare-family item to a BrandedFaresRevampViewModel given through setModel or
 * setVariable, and executeBindings copies the model's name, price, feature adapter and button
 * state into the views. Pending work is a bit mask in mDirtyFlags: setModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under the lock before writing
 * any view. The super call passes 0 observable slots and onFieldChange always returns false, so
 * later changes inside the model reach the views only after setModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ListAnyAdapter;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.model.flight.FareFamily;
import com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampItemViewModel;
import com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel.BrandedFaresRevampViewModel;

public class FareFamilyItemBinding extends FareFamilyItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of six views that have an id but no bound expression to slots 5 to 10 of the
     * array mapBindings fills. Slots 0 to 4 hold the bound views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.guidelineBegin, 5);
        sViewsWithIds.put(AppResources.ViewIds.guidelineEnd, 6);
        sViewsWithIds.put(AppResources.ViewIds.guidelineTop, 7);
        sViewsWithIds.put(AppResources.ViewIds.guidelineBottom, 8);
        sViewsWithIds.put(AppResources.ViewIds.headerBackground, 9);
        sViewsWithIds.put(AppResources.ViewIds.divider, 10);
    }

    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    public FareFamilyItemBinding(DataBindingComponent _bindingComponent, View _root) {
        // 11 is the length of the view array: the five bound views plus the six listed in
        // sViewsWithIds.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }
    private FareFamilyItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (ConstraintLayout) _bindings[0]
            , (View) _bindings[10]
            , (RecyclerView) _bindings[3]
            , (FitTextView) _bindings[1]
            , (FitTextView) _bindings[2]
            , (Button) _bindings[4]
            , (Guideline) _bindings[5]
            , (Guideline) _bindings[8]
            , (Guideline) _bindings[6]
            , (Guideline) _bindings[7]
            , (View) _bindings[9]
            );
        // Clearing the tags drops the binding markers left on the layout's views once each view
        // has been found and stored.
        this.container.setTag(null);
        this.fareFamilyFeaturesRecyclerview.setTag(null);
        this.fareFamilyName.setTag(null);
        this.fareFamilyPrice.setTag(null);
        this.fareSelectButton.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter sets bit 0x2, so it marks only a full rebind. executeBindings tests 0x3,
            // so a full rebind re-reads everything just as a new model does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the model's returns false, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 27 is the binding id of the "model" variable
        if (27 == variableId) {
            setModel((BrandedFaresRevampViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setModel(@Nullable BrandedFaresRevampViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a setModel that arrives during this
        // pass sets bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FareFamily modelFareFamily = null;
        BrandedFaresRevampViewModel model = mModel;
        int modelButtonText = 0;
        ListAnyAdapter<BrandedFaresRevampItemViewModel> modelItemsAdapter = null;
        boolean modelButtonVisible = false;
        String modelPrice = null;
        boolean modelSelected = false;
        String modelFareFamilyDisplayName = null;

        // With a null model every value keeps its default: null texts and adapter, button text 0
        // and visibility false. The negation of modelSelected then turns the default false into
        // true.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.price
                modelPrice = model.getPrice();
                // read model.buttonVisible
                modelButtonVisible = model.isButtonVisible();
                // read model.itemsAdapter
                modelItemsAdapter = model.getItemsAdapter();
                // read model.fareFamily
                modelFareFamily = model.getFareFamily();
                // read model.selected
                modelSelected = model.isSelected();
                // read model.buttonText
                modelButtonText = model.getButtonText();
            }
            // read model.fareFamily.displayName
            modelFareFamilyDisplayName = (modelFareFamily != null ? modelFareFamily.getDisplayName() : null);
            // read !model.selected
            modelSelected = !modelSelected;
        }
        // Uses the same mask as the read block, so views are written only in a pass that has just
        // read their values.
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindings.setRecyclerViewAdapter(this.fareFamilyFeaturesRecyclerview, modelItemsAdapter);
            TextViewBindingAdapter.setText(this.fareFamilyName, modelFareFamilyDisplayName);
            TextViewBindingAdapter.setText(this.fareFamilyPrice, modelPrice);
            // modelSelected holds the negated value, so the button is enabled only while the fare
            // is not selected. A null model leaves it enabled.
            this.fareSelectButton.setEnabled(modelSelected);
            // getButtonText returns an int, which goes to the int overload of setText and is read
            // as a string resource id.
            this.fareSelectButton.setText(modelButtonText);
            ViewVisibilityUtils.setViewVisible(this.fareSelectButton, modelButtonVisible);
        }
    }
}
