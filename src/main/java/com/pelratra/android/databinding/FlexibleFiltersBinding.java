/*
 * Binds a FlexibleFiltersViewModel to a ConstraintLayout that holds three included
 * FlexibleOptionBinding rows. The view model exposes three LiveData<FilterModel> values and a
 * LiveData<Integer> visibility. Each is observed under its own local field id, and a change to it
 * sets its own dirty bit. executeBindings reruns only the blocks whose own bit, the view model bit
 * 0x80 or the invalidate bit 0x100 is set. It hands each FilterModel to its child binding and sets
 * the root's visibility, then runs the children's pending bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also extend to the three children.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;

public class FlexibleFiltersBinding extends FlexibleFiltersBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four view slots; the three includes sit inside the view at index 0, fill slots
        // 1, 2 and 3, and are all inflated from the same option layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] siBindingPropertiesArray0 = {"elvavo_flights_filters_exposed_flexible_option_item", "elvavo_flights_filters_exposed_flexible_option_item", "elvavo_flights_filters_exposed_flexible_option_item"};
        int[] siBindingIndexesArray0 = {1, 2, 3};
        int[] siBindingLayoutsArray0 = { AppResources.LayoutIds.elvavo_flights_filters_exposed_flexible_option_item, AppResources.LayoutIds.elvavo_flights_filters_exposed_flexible_option_item, AppResources.LayoutIds.elvavo_flights_filters_exposed_flexible_option_item};
        sIncludes.setIncludes(0, siBindingPropertiesArray0, siBindingIndexesArray0, siBindingLayoutsArray0);
        // No views are looked up by id; the root and the three includes are all reached through
        // sIncludes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FlexibleFiltersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlexibleFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count. Ids 0, 3, 4 and 5 observe the view model's LiveData values,
        // and ids 1, 2 and 6 are the cases onFieldChange routes to the child bindings. The super
        // constructor receives the included bindings from slots 2, 1 and 3 in that order.
        super(bindingComponent, root, 7
            , (com.pelratra.android.databinding.FlexibleOptionBinding) bindings[2]
            , (com.pelratra.android.databinding.FlexibleOptionBinding) bindings[1]
            , (com.pelratra.android.databinding.FlexibleOptionBinding) bindings[3]
            );
        // Marks each include as contained in this binding, so a rebind requested by a child is
        // routed through this binding.
        this.setContainedBinding(this.flexibleChangesOption);
        this.setContainedBinding(this.flexibleOptionOption);
        this.setContainedBinding(this.flexibleRefundOption);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings (0x181, 0x188, 0x190,
                // 0x1a0), so this bit alone makes every block run.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, so their views are rewritten when executeBindingsOn
        // runs them.
        flexibleOptionOption.invalidateAll();
        flexibleChangesOption.invalidateAll();
        flexibleRefundOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child also counts, since executeBindings runs the children after its
        // own views.
        if (flexibleOptionOption.hasPendingBindings()) {
            return true;
        }
        if (flexibleChangesOption.hasPendingBindings()) {
            return true;
        }
        if (flexibleRefundOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so its LiveData observers follow the same lifecycle as
        // this binding's.
        flexibleOptionOption.setLifecycleOwner(lifecycleOwner);
        flexibleChangesOption.setLifecycleOwner(lifecycleOwner);
        flexibleRefundOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the binding id of the viewModel variable
        if (56 == variableId) {
            // A value of another type passed under this id fails the cast with ClassCastException.
            setViewModel((pelnomex.FlexibleFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable pelnomex.FlexibleFiltersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask includes 0x80, so a new view model makes all four blocks rerun, and all
            // four LiveData values are read again from it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; an unknown field id returns false
        // and is ignored.
        switch (field) {
            case 0 :
                return onChangeViewModelFlexibleOptionFilterModel((androidx.lifecycle.LiveData<pelnomex.FilterModel>) object, fieldId);
            case 1 :
                return onChangeFlexibleOptionOption((com.pelratra.android.databinding.FlexibleOptionBinding) object, fieldId);
            case 2 :
                return onChangeFlexibleChangesOption((com.pelratra.android.databinding.FlexibleOptionBinding) object, fieldId);
            case 3 :
                return onChangeViewModelFlexibleRefundFilterModel((androidx.lifecycle.LiveData<pelnomex.FilterModel>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelFlexibleChangesFilterModel((androidx.lifecycle.LiveData<pelnomex.FilterModel>) object, fieldId);
            case 6 :
                return onChangeFlexibleRefundOption((com.pelratra.android.databinding.FlexibleOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlexibleOptionFilterModel(androidx.lifecycle.LiveData<pelnomex.FilterModel> ViewModelFlexibleOptionFilterModel, int fieldId) {
        // Only fieldId 0 is acted on, and each handler sets just its own bit. For example, the
        // option LiveData emitting sets 0x1, which matches mask 0x181 but not 0x188, 0x190 or
        // 0x1a0, so only the option block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlexibleOptionOption(com.pelratra.android.databinding.FlexibleOptionBinding FlexibleOptionOption, int fieldId) {
        // The child-binding bits 0x2, 0x4 and 0x40 are in none of the executeBindings masks;
        // setting them leaves the binding dirty, so a pass runs and the children are executed
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlexibleChangesOption(com.pelratra.android.databinding.FlexibleOptionBinding FlexibleChangesOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlexibleRefundFilterModel(androidx.lifecycle.LiveData<pelnomex.FilterModel> ViewModelFlexibleRefundFilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlexibleChangesFilterModel(androidx.lifecycle.LiveData<pelnomex.FilterModel> ViewModelFlexibleChangesFilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlexibleRefundOption(com.pelratra.android.databinding.FlexibleOptionBinding FlexibleRefundOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock lets a LiveData change that arrives
            // during this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pelnomex.FilterModel viewModelFlexibleOptionFilterModelGetValue = null;
        pelnomex.FilterModel viewModelFlexibleRefundFilterModelGetValue = null;
        java.lang.Integer viewModelVisibilityGetValue = null;
        androidx.lifecycle.LiveData<pelnomex.FilterModel> viewModelFlexibleChangesFilterModel = null;
        androidx.lifecycle.LiveData<pelnomex.FilterModel> viewModelFlexibleRefundFilterModel = null;
        androidx.lifecycle.LiveData<pelnomex.FilterModel> viewModelFlexibleOptionFilterModel = null;
        int viewModelVisibilityViewGoneViewVisible = 0;
        pelnomex.FilterModel viewModelFlexibleChangesFilterModelGetValue = null;
        boolean viewModelVisibilityNull = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        pelnomex.FlexibleFiltersViewModel viewModel = mViewModel;

        // 0x181 is 0x100 (invalidate) | 0x80 (view model) | 0x1 (this LiveData). For example, if
        // only the refund LiveData emits, it sets 0x8, which misses this mask, so the option value
        // is neither read nor pushed.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flexibleOptionFilterModel
                    viewModelFlexibleOptionFilterModel = viewModel.getFlexibleOptionFilterModel();
                }
                // Registration is redone each time this block runs, so field 0 tracks whichever
                // LiveData the current view model returns; a null view model passes null and drops
                // the old observer.
                updateLiveDataRegistration(0, viewModelFlexibleOptionFilterModel);


                // A null LiveData leaves the value null, and that null FilterModel is then handed
                // to the child.
                if (viewModelFlexibleOptionFilterModel != null) {
                    // read viewModel.flexibleOptionFilterModel.getValue()
                    viewModelFlexibleOptionFilterModelGetValue = viewModelFlexibleOptionFilterModel.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flexibleRefundFilterModel
                    viewModelFlexibleRefundFilterModel = viewModel.getFlexibleRefundFilterModel();
                }
                updateLiveDataRegistration(3, viewModelFlexibleRefundFilterModel);


                if (viewModelFlexibleRefundFilterModel != null) {
                    // read viewModel.flexibleRefundFilterModel.getValue()
                    viewModelFlexibleRefundFilterModelGetValue = viewModelFlexibleRefundFilterModel.getValue();
                }
        }
        // 0x190 is 0x100 | 0x80 | 0x10, the visibility LiveData bit.
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(4, viewModelVisibility);


                // A null view model, a null LiveData or a null value all end as View.GONE;
                // otherwise the Integer is unboxed and used as is, so a value of View.VISIBLE
                // shows the layout.
                if (viewModelVisibility != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityGetValue = viewModelVisibility.getValue();
                }
                // read viewModelVisibility.getValue() == null
                viewModelVisibilityNull = (viewModelVisibilityGetValue) == (null);


                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelVisibilityNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModelVisibility.getValue() == null ? View.GONE : viewModelVisibility.getValue()
                viewModelVisibilityViewGoneViewVisible = ((viewModelVisibilityNull) ? (View.GONE) : (viewModelVisibilityGetValue));
        }
        // 0x1a0 is 0x100 | 0x80 | 0x20, the changes LiveData bit.
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flexibleChangesFilterModel
                    viewModelFlexibleChangesFilterModel = viewModel.getFlexibleChangesFilterModel();
                }
                updateLiveDataRegistration(5, viewModelFlexibleChangesFilterModel);


                if (viewModelFlexibleChangesFilterModel != null) {
                    // read viewModel.flexibleChangesFilterModel.getValue()
                    viewModelFlexibleChangesFilterModelGetValue = viewModelFlexibleChangesFilterModel.getValue();
                }
        }
        // Values are pushed to the children only after all reads, and only for the blocks that
        // ran, so a child whose block was skipped keeps its current model.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.flexibleChangesOption.setViewModel(viewModelFlexibleChangesFilterModelGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.flexibleOptionOption.setViewModel(viewModelFlexibleOptionFilterModelGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.flexibleRefundOption.setViewModel(viewModelFlexibleRefundFilterModelGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Visibility applies to the root layout, so it hides or shows all three option rows
            // together.
            this.mboundView0.setVisibility(viewModelVisibilityViewGoneViewVisible);
        }
        // executeBindingsOn runs each child's pending bindings now, so the FilterModels just
        // passed in reach the child views in this same pass.
        executeBindingsOn(flexibleOptionOption);
        executeBindingsOn(flexibleChangesOption);
        executeBindingsOn(flexibleRefundOption);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.flexibleOptionFilterModel
        flag 1 (0x2L): flexibleOptionOption
        flag 2 (0x4L): flexibleChangesOption
        flag 3 (0x8L): viewModel.flexibleRefundFilterModel
        flag 4 (0x10L): viewModel.visibility
        flag 5 (0x20L): viewModel.flexibleChangesFilterModel
        flag 6 (0x40L): flexibleRefundOption
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.visibility.getValue() != null
        flag 10 (0x400L): viewModel.visibility.getValue() == null
    flag mapping end*/

}
