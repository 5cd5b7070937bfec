/*
 * Pushes a NotificationButtonUnitViewModel's state into the notification-button unit: the unit's
 * visibility, the header's text and visibility, and the RecyclerView's layout manager, decorations
 * and adapter items. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the view model
 * once and applies every value. No observable fields are registered, so changes made inside the
 * view model reach the views only when setViewModel or invalidateAll is called again.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel;

public class NotificationButtonBindingImpl extends NotificationButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // 0x1: viewModel changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public NotificationButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the root: 0 is the root ConstraintLayout, 1 the
        // header and 2 the RecyclerView. No included layouts or id-only views are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // The tags served only to let mapBindings find the views, so they are reset to null once
        // the views are captured.
        this.dynamicUnit.setTag(null);
        this.header.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass while mViewModel is still null, so the views start with
        // the null-model defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit. executeBindings tests
                // the mask 0x3, so this bit alone refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and a 0x1 left by
            // setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationButtonUnitViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass the bit triggers always
        // reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending full-rebind bit: for example, 0x2 becomes 0x3, which still
            // matches the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the viewModel property changed. The views are updated
        // later by the requested rebind, not here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock. A setViewModel that runs after this
            // point sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        boolean viewModelUnitVisible = false;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelItem0 = null;
        boolean viewModelTitleVisible = false;
        java.util.List<app.lorrazo.content.GridItemDecoration> viewModelDecoration = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        // Reading mViewModel once keeps every value in this pass from the same view model, even if
        // the field is replaced meanwhile.
        com.pelratra.android.lorrazo.viewmodels.NotificationButtonUnitViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default: the unit and header get
                // false for visibility, the header gets null text, and the list gets a null layout
                // manager, decorations and items.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.items
                    viewModelItem0 = viewModel.getItems();
                    // read viewModel.unitVisible
                    viewModelUnitVisible = viewModel.getUnitVisible();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.decoration()
                    viewModelDecoration = viewModel.decoration();
                    // read viewModel.layoutManager()
                    viewModelLayoutManager = viewModel.layoutManager();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.header, viewModelTitleVisible);
            this.mboundView2.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.mboundView2, viewModelDecoration);
            // bindAdapterItems receives the list together with three further arguments, all passed
            // as null.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView2, viewModelItem0, null, null, null);
        }
    }
}
