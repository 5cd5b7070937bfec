/*
 * Binds the view model passed to setViewModel to a dialog layout with a title, a close TextView
 * and a RecyclerView. The title and list decorations are read only when the view model itself
 * changes. The adapter items come from a LiveData the binding observes, so an items update rebinds
 * only the list. Setters and the observer set bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears them. A click on close reaches _internalCallbackOnClick,
 * which forwards to whatever view model is current then.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

public class SaveToTripsDialogBinding extends DialogBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Created once in the constructor with this binding as callback and source id 1. The handler
     * reads mViewModel when it fires, so a later setViewModel needs no new listener.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1;

    public SaveToTripsDialogBinding(@Nullable androidx.databinding.DataBindingComponent ViewDataBinding_bindingComponent, @NonNull View root) {
        this(ViewDataBinding_bindingComponent, root, mapBindings(ViewDataBinding_bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SaveToTripsDialogBinding(androidx.databinding.DataBindingComponent ViewDataBinding_bindingComponent, View root, Object[] bindings) {
        // Index 0 of bindings is the ConstraintLayout root and the other three views go to the
        // base class; the 1 is the count of observed field slots, matching slot 0.
        super(ViewDataBinding_bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.close.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveToTripsDialogRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // The first pass, driven by 0x4, attaches mCallback to close, so the listener is created
        // before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone passes every mask in executeBindings.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items LiveData registered in executeBindings; the cast assumes a
                // MutableLiveData, and other slots return false.
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 56 is accepted, and a value of another type throws ClassCastException; other ids
        // return false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel ViewModel) {
        // Null is allowed: the next pass passes null title, decorations and items to the setters
        // and drops the items observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the update set fresh
            // bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> viewModelItems = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration> viewModelListDecorations = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelItemsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Title and decorations depend only on the view model. An items-only change gives
                // dirtyFlags 0x1, and 0x1 & 0x6 is 0, so they are skipped and the old values stay
                // on screen.
                if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.listDecorations
                    viewModelListDecorations = viewModel.getListDecorations();
                }


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }

                // Runs for any bit, so a new view model moves the observer to its items LiveData;
                // a null LiveData unregisters slot 0.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Only invalidateAll sets 0x4, so the close listener is attached on the first pass and
        // again on each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.close.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.dialogTitle, viewModelTitle);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.saveToTripsDialogRecyclerView, viewModelListDecorations);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.saveToTripsDialogRecyclerView, viewModelItemsGetValue, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;



        // With no view model the click is dropped. sourceId is not checked, so every click routed
        // here calls onCloseClicked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCloseClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
