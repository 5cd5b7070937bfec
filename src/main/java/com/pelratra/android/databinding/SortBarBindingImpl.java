/*
 * Drives the car results sort bar from a CarSortViewModel: the cheapest, closest and recommended
 * buttons get prices, click listeners and a selected state, and the whole bar is shown or hidden.
 * setModel observes the model as local field 0 with dirty bit 0x1. Each selection LiveData is
 * observed as fields 1 to 3 with bits 0x2, 0x4 and 0x8, and invalidateAll sets 0x10. onFieldChange
 * turns change callbacks into these bits, and executeBindings later reads and clears them,
 * refreshing only views whose bits are set, so a selection change alone does not redo prices or
 * listeners.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cars.sort.CarSortViewModel;

import com.pelratra.android.AppResources;

public class SortBarBindingImpl extends SearchCarsSortSelectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only sortOptionsContainer is mapped by id, to index 4 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.sortOptionsContainer, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SortBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, with the root ConstraintLayout at 0 and the four views
        // passed to the superclass at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SortBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[2]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[3]
            , (com.pelratra.android.search.common.sort.SearchResultsSortButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The three buttons get the string tags CHEAPEST, CLOSEST and RECOMMENDED, which other
        // code can read back with getTag, while the root's tag is cleared.
        this.cheapest.setTag("CHEAPEST");
        this.closest.setTag("CLOSEST");
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recommended.setTag("RECOMMENDED");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x11, 0x13, 0x15, 0x19), so
                // invalidating refreshes every view on the next pass.
                mDirtyFlags = 0x10L;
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
        // Only variable id 27 is handled. Other ids return false, and a value that is not a
        // CarSortViewModel throws ClassCastException.
        if (27 == variableId) {
            setModel((CarSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CarSortViewModel Model) {
        // Registering before storing moves observation from the previous model to the new one, and
        // passing null stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the index given to updateRegistration or
                // updateLiveDataRegistration, so each observed object lands in its own handler.
                return onChangeModel((CarSortViewModel) object, fieldId);
            case 1 :
                return onChangeModelIsCheapestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelIsRecommendedSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelIsClosestSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CarSortViewModel Model, int fieldId) {
        // Here and in the three handlers below, only fieldId 0 sets a dirty bit. Any other field
        // id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsCheapestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsCheapestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRecommendedSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsRecommendedSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsClosestSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsClosestSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while the
        // views are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelClosestMinPrice = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsCheapestSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsRecommendedSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsClosestSelected = null;
        java.lang.String modelRecommendedMinPrice = null;
        android.view.View.OnClickListener modelRecommendedClickListener = null;
        boolean modelSortBarVisible = false;
        android.view.View.OnClickListener modelClosestClickListener = null;
        android.view.View.OnClickListener modelCheapestClickListener = null;
        CarSortViewModel model = mModel;
        java.lang.Boolean modelIsCheapestSelectedGetValue = null;
        java.lang.Boolean modelIsRecommendedSelectedGetValue = null;
        java.lang.Boolean modelIsClosestSelectedGetValue = null;
        java.lang.String modelCheapestMinPrice = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x13 means model, cheapest selection or invalidate. The LiveData is re-read and
            // re-registered as field 1 so the observer follows the model's current LiveData. With
            // a null model, null is registered and getValue is skipped, leaving the selection
            // value null.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (model != null) {
                        // read model.isCheapestSelected
                        modelIsCheapestSelected = model.isCheapestSelected();
                    }
                    updateLiveDataRegistration(1, modelIsCheapestSelected);


                    if (modelIsCheapestSelected != null) {
                        // read model.isCheapestSelected.getValue()
                        modelIsCheapestSelectedGetValue = modelIsCheapestSelected.getValue();
                    }
            }
            // Mask 0x11, model or invalidate, covers the plain getters. These are not observed, so
            // their values refresh only when the model is set again or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (model != null) {
                        // read model.getClosestMinPrice()
                        modelClosestMinPrice = model.getClosestMinPrice();
                        // read model.getSortBarVisible()
                        modelSortBarVisible = model.getSortBarVisible();
                        // read model.getClosestClickListener()
                        modelClosestClickListener = model.getClosestClickListener();
                        // read model.getRecommendedMinPrice()
                        modelRecommendedMinPrice = model.getRecommendedMinPrice();
                        // read model.getRecommendedClickListener()
                        modelRecommendedClickListener = model.getRecommendedClickListener();
                        // read model.getCheapestMinPrice()
                        modelCheapestMinPrice = model.getCheapestMinPrice();
                        // read model.getCheapestClickListener()
                        modelCheapestClickListener = model.getCheapestClickListener();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.isRecommendedSelected
                        modelIsRecommendedSelected = model.isRecommendedSelected();
                    }
                    updateLiveDataRegistration(2, modelIsRecommendedSelected);


                    if (modelIsRecommendedSelected != null) {
                        // read model.isRecommendedSelected.getValue()
                        modelIsRecommendedSelectedGetValue = modelIsRecommendedSelected.getValue();
                    }
            }
            // Example: isClosestSelected changes and sets only 0x8. Since 0x8 & 0x19 is non-zero,
            // this block and the closest setSelected below run. Since 0x8 & 0x11, 0x13 and 0x15
            // are all zero, prices, listeners, visibility and the other two buttons are left as
            // they are.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.isClosestSelected
                        modelIsClosestSelected = model.isClosestSelected();
                    }
                    updateLiveDataRegistration(3, modelIsClosestSelected);


                    if (modelIsClosestSelected != null) {
                        // read model.isClosestSelected.getValue()
                        modelIsClosestSelectedGetValue = modelIsClosestSelected.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.cheapest.setOnClickListener(modelCheapestClickListener);
            this.cheapest.setPrice(modelCheapestMinPrice);
            this.closest.setOnClickListener(modelClosestClickListener);
            this.closest.setPrice(modelClosestMinPrice);
            // Visibility is applied to the bar's root layout, so hiding it hides all three buttons
            // together.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, modelSortBarVisible);
            this.recommended.setOnClickListener(modelRecommendedClickListener);
            this.recommended.setPrice(modelRecommendedMinPrice);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The Boolean is null when there is no model, no LiveData or no value yet, and it is
            // passed to setSelected as is.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setSelected(this.cheapest, modelIsCheapestSelectedGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setSelected(this.closest, modelIsClosestSelectedGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setSelected(this.recommended, modelIsRecommendedSelectedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isCheapestSelected
        flag 2 (0x4L): model.isRecommendedSelected
        flag 3 (0x8L): model.isClosestSelected
        flag 4 (0x10L): null
    flag mapping end*/
}
