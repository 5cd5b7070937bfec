/*
 * Binds an ExploreMapLegendViewModel to a layout holding a clickable text view and a recycler
 * list, alongside title and subtitle views handed to the base class. Model changes and
 * invalidation are recorded as bits in mDirtyFlags, and each one requests a rebind.
 * executeBindings later takes and clears those bits under a lock and applies only the steps they
 * cover. Clicks on the text view travel through an IndexedClickListener back into
 * _internalCallbackOnClick, which forwards them to the model's onCancelClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.covid.ExploreMapLegendViewModel;

import java.util.List;

import callbacks.IndexedClickListener;

public class ExploreCovidBinding extends ExploreCovidBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the title and subtitle ids in slots 3 and 4 of the bindings array, after the three
     * tagged views in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.title, 3);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.subtitle, 4);
    }

    // views
    private final android.view.View.OnClickListener mCallback138;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // status
    private long mDirtyFlags = -1L;

    public ExploreCovidBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: three tagged views plus the two found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExploreCovidBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, found by the subtitle id, is passed first, then slot 3, found by the title id.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback138 = new IndexedClickListener(this, 1);
        // Marks everything dirty so the first executeBindings also installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 is the full-rebind bit, which executeBindings uses for
            // the listener and, through mask 0x3, for the list.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this id is accepted; any other variable returns false.
            case 56:
                setViewModel((ExploreMapLegendViewModel) variable);
                return true;
        }
        return false;
    }

    //getters and setters
    @Override
    public void setViewModel(ExploreMapLegendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed so a pending full rebind is kept; after construction followed by setViewModel
            // the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.explore.covid.ExploreMapLegendViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model was read once into a local, so a concurrent setViewModel cannot swap it
        // between this check and the call; a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onCancelClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen together under the lock, so a setViewModel during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List viewModelListItemsAdapterItems = null;
        com.pelratra.android.explore.covid.ExploreMapLegendViewModel viewModel = mViewModel;

        // Mask 0x3 refreshes the list on a model change or a full rebind; a null model leaves the
        // items null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.listItems
                    viewModelListItemsAdapterItems = viewModel.getListItems();
                }
        }
        // The listener uses no model value, so it is set only on a full rebind; with flags 0x1
        // alone this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback138);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives a null list when no model is set, along with three trailing null arguments.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView2, viewModelListItemsAdapterItems, null, null, null);
        }
    }
}
