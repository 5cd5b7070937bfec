/*
 * Binds a NorreTorCarousel view model to a LinearLayout that holds one RecyclerView. setViewModel
 * and invalidateAll only set bits and request a rebind. executeBindings then reads the model's
 * visible LiveData to show or hide the whole layout. When the model itself changed, it also
 * installs the model's layout manager, item decorations and adapter on the RecyclerView. The
 * visible LiveData is observed in slot 0; its changes come back through onFieldChange as bit 0x1,
 * which re-runs only the visibility step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.lorrazo.content.GridItemDecoration;
import norretor.NorreTorCarousel;

public class RecyclerListBinding extends FrontDoorNorreTorPromoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final RecyclerView mboundView1;

    /**
     * Bits: 0x1 means the visible LiveData emitted, 0x2 means the view model was replaced, and 0x4
     * means invalidateAll. All access to this field is done under synchronized(this).
     */
    private long mDirtyFlags;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are collected: index 0 is the root LinearLayout and index 1 is the
        // RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the visible LiveData.
        super(bindingComponent, root, 1);
        // Overwritten by invalidateAll below, which leaves only 0x4 pending.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x7 and 0x6, so one full rebind refreshes both the
                // visibility and the RecyclerView setup.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 56 is not a variable of this layout and returns false.
        if (56 == variableId) {
            setViewModel((NorreTorCarousel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NorreTorCarousel ViewModel) {
        // The model itself is not registered here. Its visible LiveData is registered later in
        // executeBindings, when the model is read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the visible LiveData registered in executeBindings.
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // A field id of 0 marks the visibility dirty; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Locals start as null, so a missing model clears the layout manager, decorations and
        // adapter, and passes a null visibility.
        List<GridItemDecoration> viewModelDecorations = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.MutableAnyAdapter<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelGetAdapter = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        NorreTorCarousel viewModel = mViewModel;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The RecyclerView setup is re-read only when the model changed or everything was
                // invalidated (mask 0x6). For a bare LiveData emission (flags 0x1), 0x1 & 0x6 is 0
                // and this block is skipped.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.decorations()
                    viewModelDecorations = viewModel.decorations();
                    // read viewModel.adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                    // read viewModel.layoutManager()
                    viewModelLayoutManager = viewModel.layoutManager();
                }

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                // Re-points slot 0 at the current model's LiveData on every pass, so replacing the
                // model moves the observer to the new LiveData. A null value drops the
                // registration.
                updateLiveDataRegistration(0, viewModelVisible);


                // A LiveData that has not been given a value yet yields null, which is handed to
                // setViewVisible as is.
                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        // Applied only under 0x6, so a visibility change alone never re-applies the layout
        // manager, decorations or adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.mboundView1, viewModelDecorations);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.mboundView1, viewModelGetAdapter);
        }
    }
}
