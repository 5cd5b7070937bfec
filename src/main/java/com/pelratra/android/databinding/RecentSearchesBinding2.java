/*
 * Keeps the recent-searches section in step with RecentSearchesViewModel: it shows or hides the
 * section and the see-all control, feeds the RecyclerView its layout manager, decorations and
 * items, and forwards see-all clicks. Changes arrive through setViewModel or through three
 * observed LiveData slots, and each sets a bit in mDirtyFlags under the instance lock.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose bits
 * were set. invalidateAll sets the bit that covers every refresh, including attaching the click
 * listener, and the constructor calls it so the first pass binds everything.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.IndexedClickListener;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel;

import java.util.List;

/**
 * Binding for the recent searches layout. As a IndexedClickListener.ClickCallback it receives the seeAll
 * clicks in _internalCallbackOnClick.
 */
public class RecentSearchesBinding2 extends RecentSearchesBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView1;
    private final RecyclerView mboundView4;
    /**
     * Built once in the constructor and attached to seeAll only in a full pass, when bit 0x10 is
     * set.
     */
    private final View.OnClickListener mCallback89;

    public RecentSearchesBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five bound views into an array indexed 0 to 4, which
        // the private constructor then hands out to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecentSearchesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.recentSearchesRootView.setTag(null);
        this.seeAll.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so it
                // alone forces a complete refresh and any pending bits would be redundant.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted, the same id setViewModel notifies; any other id returns
        // false so the caller knows nothing was applied.
        if (56 == variableId) {
            setViewModel((RecentSearchesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RecentSearchesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: bit 0x8 matches masks 0x18, 0x19, 0x1a and 0x1c, so layout manager,
            // decorations, both visibilities and the item list are reread and the LiveData slots
            // re-registered, while the seeAll listener, guarded by 0x10 alone, is left as it was.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class a rebind is needed, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewModelVisibility((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSeeAllVisibility((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentVerticalItems((MediatorLiveData<List<AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewModelVisibility(LiveData<Boolean> viewModelViewModelVisibility, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id is ignored and returns false, as in
        // the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeeAllVisibility(LiveData<Boolean> viewModelSeeAllVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVerticalItems(MediatorLiveData<List<AdapterItem>> viewModelCurrentVerticalItems, int fieldId) {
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
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelViewModelVisibility = null;
        java.lang.Boolean viewModelViewModelVisibilityGetValue = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelCurrentVerticalItemsGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> viewModelCurrentVerticalItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSeeAllVisibility = null;
        java.util.List<? extends RecyclerView.ItemDecoration> viewModelGridDecoration = null;
        com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSeeAllVisibilityGetValue = null;
        GridLayoutManager viewModelLayoutManager = null;

        // 0x1f covers all five bits; each read below runs only when its own mask matches, and
        // every local otherwise stays null.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutManager()
                        viewModelLayoutManager = viewModel.layoutManager();
                        // read viewModel.gridDecoration()
                        viewModelGridDecoration = viewModel.gridDecoration();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.viewModelVisibility
                        viewModelViewModelVisibility = viewModel.getViewModelVisibility();
                    }
                    // Runs even when the view model is null, so slot 0 always follows the current
                    // LiveData and a replaced view model's LiveData stops driving this binding.
                    updateLiveDataRegistration(0, viewModelViewModelVisibility);


                    if (viewModelViewModelVisibility != null) {
                        // read viewModel.viewModelVisibility.getValue()
                        viewModelViewModelVisibilityGetValue = viewModelViewModelVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.seeAllVisibility
                        viewModelSeeAllVisibility = viewModel.getSeeAllVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelSeeAllVisibility);


                    if (viewModelSeeAllVisibility != null) {
                        // read viewModel.seeAllVisibility.getValue()
                        viewModelSeeAllVisibilityGetValue = viewModelSeeAllVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentVerticalItems
                        viewModelCurrentVerticalItems = viewModel.getCurrentVerticalItems();
                    }
                    updateLiveDataRegistration(2, viewModelCurrentVerticalItems);


                    if (viewModelCurrentVerticalItems != null) {
                        // read viewModel.currentVerticalItems.getValue()
                        viewModelCurrentVerticalItemsGetValue = viewModelCurrentVerticalItems.getValue();
                    }
            }
        }
        // Example: a viewModelVisibility change sets 0x1; 0x1 & 0x19 is nonzero, so the four views
        // below get the new value, while 0x1 & 0x1a is zero and seeAll keeps its visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.mboundView1, viewModelViewModelVisibilityGetValue);
            ViewVisibilityUtils.setViewVisible(this.mboundView4, viewModelViewModelVisibilityGetValue);
            ViewVisibilityUtils.setViewVisible(this.recentSearchesRootView, viewModelViewModelVisibilityGetValue);
            ViewVisibilityUtils.setViewVisible(this.title, viewModelViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView4.setLayoutManager(viewModelLayoutManager);
            RecyclerViewBindings.setRecyclerViewDecorations(this.mboundView4, viewModelGridDecoration);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives the current list, which is null when the view model or its LiveData is null
            // or the LiveData holds no value yet.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.mboundView4, viewModelCurrentVerticalItemsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewVisibilityUtils.setViewVisible(this.seeAll, viewModelSeeAllVisibilityGetValue);
        }
        // Only a full pass sets the listener; since the callback looks up mViewModel at click
        // time, replacing the view model needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.seeAll.setOnClickListener(mCallback89);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The view model is read when the click happens, and a null one makes the click do
        // nothing; sourceId is not consulted.
        com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSeeAllClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewModelVisibility
        flag 1 (0x2L): viewModel.seeAllVisibility
        flag 2 (0x4L): viewModel.currentVerticalItems
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
