/*
 * Drives an expandable section. A header row shows or hides according to the view model's visible
 * LiveData, a chevron flips and a RecyclerView shows according to expanded, and the list's items
 * come from items. The three LiveData are registered as local fields 0 to 2, so their changes
 * arrive through onFieldChange and set dirty bits 0x1, 0x2 and 0x4, while a new view model sets
 * 0x8 and invalidateAll sets 0x10. executeBindings re-reads only the LiveData whose bits are set
 * and updates the matching views. A click on the root goes through an IndexedClickListener back
 * into _internalCallbackOnClick, which calls onExpandClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import expandable.ExpandableItemsViewModel;
import expandable.ListViewModel;

public class ExpandableItemsBinding extends AirlinePoliciesViewRevampBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title has no binding expression but is still needed as a base-class field, so it is
        // mapped by id to slot 4 of the bindings array.
        sViewsWithIds.put(AppResources.ViewIds.title, 4);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private final View.OnClickListener mCallback246;

    public ExpandableItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 the header, 2 the chevron and 3 the list, all
        // found by tag, and 4 is the title from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpandableItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three local fields, one for each observed LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.chevron.setTag(null);
        this.header.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback246 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set, and since every mask in executeBindings includes
                // 0x10, this alone rebinds all views and reattaches the click listener.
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

    // 56 is the binding id of the viewModel variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ExpandableItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpandableItemsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask 0x19, 0x1a and 0x1c contains 0x8, so all three LiveData are re-read and
            // re-registered from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case maps a registration slot to its dirty bit, and in the helpers a
                // fieldId of 0 means the LiveData's value itself changed.
                return onChangeViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<ListViewModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the framework a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<ListViewModel>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<ListViewModel>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpanded1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        java.util.List<ListViewModel> viewModelItemsGetValue = null;
        ExpandableItemsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelExpandedGetValue = null;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is visible (0x1) plus view model (0x8) plus invalidate (0x10). For example, a
            // change to visible alone gives dirtyFlags 0x1, and 0x1 & 0x19 = 0x1, so only this
            // block and the header bindings run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Registering null removes the observer from the previous LiveData, so a
                    // replaced or cleared model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            // 0x1a is expanded (0x2) plus view model plus invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded1 = viewModel.getExpanded();
                    }
                    updateLiveDataRegistration(1, viewModelExpanded1);


                    if (viewModelExpanded1 != null) {
                        // read viewModel.expanded.getValue()
                        viewModelExpandedGetValue = viewModelExpanded1.getValue();
                    }
            }
            // 0x1c is items (0x4) plus view model plus invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When the model or its LiveData is missing, a null Boolean is passed through, and
            // ViewVisibilityUtils decides how to treat it.
            ViewVisibilityUtils.setFlipped(this.chevron, viewModelExpandedGetValue);
            ViewVisibilityUtils.setViewVisible(this.list, viewModelExpandedGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The header and the root both follow the same visible value.
            ViewVisibilityUtils.setViewVisible(this.header, viewModelVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                    androidx.recyclerview.widget.RecyclerView view = this.list;
                    // Only the item list is supplied, and the three nulls leave the other adapter
                    // arguments unset.
                    RecyclerViewBindings.bindAdapterItems(
                            view,
                        viewModelItemsGetValue,
                        null,
                        null,
                        null
                    )
;
        }
        // The listener never changes, so it is attached only on a full invalidate, which includes
        // the first bind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback246);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The current model is read at click time, so a click while no model is set does nothing.
        ExpandableItemsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onExpandClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.expanded
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
      flag mapping end*/
}
