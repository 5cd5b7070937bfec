/*
 * Drives the subscriptions screen from a SubscriptionsViewModel through four LiveData values: the
 * list items, the loading view's visibility, the unsubscribe-all button's visibility and the
 * list's item decoration. Each pass of executeBindings fetches all four, keeps a LiveData observer
 * per value in slots 0 to 3, and writes every view from the current values. A change in any
 * observed LiveData comes back through onFieldChange, sets that value's bit and schedules another
 * pass. The item animator and the button's click listener are set only when the view model is
 * replaced or on a full rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel;
import java.util.List;

/**
 * Binds the email subscriptions list: one row per subscription, a loading view, and a button that
 * unsubscribes from all where the view model offers it.
 */
public class LayoutSubscriptionsListBindingImpl extends SubscriptionsListBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view has an id but no binding expression, so it is listed here to land in
        // slot 4 of the bindings array.
        sViewsWithIds.put(R.id.scroll, 4);
    }

    @NonNull
    private final LoadingLayout mboundView2;
    @NonNull
    private final MaterialButton mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: subscriptions 0x1L, loadingVisibility 0x2L, unsubscribeAllVisibility 0x4L,
     * listItemDecoration 0x8L, viewModel 0x10L, full rebind 0x20L. Every bit starts set, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSubscriptionsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the swipe-refresh root at 0, the list at 1, the loading view at 2, the
        // button at 3, and the scroll view at 4 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSubscriptionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 gives one observable slot per LiveData; the slot numbers passed
        // to updateLiveDataRegistration and switched on in onFieldChange must stay within 0 to 3.
        super(bindingComponent, root, 4
            , (SwipeRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[1]
            );
        this.refreshLayout.setTag(null);
        this.subscriptionsList.setTag(null);
        this.mboundView2 = (LoadingLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The only listener built here; it goes on the button, and its clicks reach
        // _internalCallbackOnClick.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone triggers the animator and listener writes; the LiveData-backed views are
            // written on every pass regardless of bits.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is the view-model bit; together with the full-rebind bit it forms the 0x30 mask
            // that gates the item animator.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observed LiveData emits; returning true makes the base schedule a rebind,
        // while false leaves the views as they are.
        switch (localFieldId) {
            case 0:
                // subscriptions changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // loadingVisibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // unsubscribeAllVisibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // listItemDecoration changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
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
        SubscriptionsViewModel viewModel = mViewModel;
        // Example: setViewModel leaves 0x10, and 0x10 & 0x30 is nonzero, so the animator is set; a
        // loading-visibility change leaves 0x2, and 0x2 & 0x30 is 0, so it is not.
        boolean viewModelChanged = (dirtyFlags & 0x30L) != 0;
        LiveData<List<AdapterItem>> subscriptionsData = null;
        List<AdapterItem> subscriptions = null;
        LiveData<Integer> loadingVisibilityData = null;
        Integer loadingVisibility = null;
        LiveData<Integer> unsubscribeAllVisibilityData = null;
        Integer unsubscribeAllVisibility = null;
        LiveData<ItemDecoration> listItemDecorationData = null;
        ItemDecoration listItemDecoration = null;

        // Each value is fetched on every pass, not only when its bit is set, so a new view model's
        // LiveData replaces the old registration on the next pass.
        if (viewModel != null) {
            subscriptionsData = viewModel.getSubscriptionsLiveData();
        }
        // Registering the same LiveData again keeps the existing observer; passing null, as
        // happens with no view model, drops the slot's observer.
        updateLiveDataRegistration(0, subscriptionsData);
        if (subscriptionsData != null) {
            // getValue is null until the LiveData has a value, and that null flows into the writes
            // below.
            subscriptions = subscriptionsData.getValue();
        }
        if (viewModel != null) {
            loadingVisibilityData = viewModel.getLoadingViewVisibility();
        }
        updateLiveDataRegistration(1, loadingVisibilityData);
        if (loadingVisibilityData != null) {
            loadingVisibility = loadingVisibilityData.getValue();
        }
        if (viewModel != null) {
            unsubscribeAllVisibilityData = viewModel.getUnsubscribeAllViewVisibility();
        }
        updateLiveDataRegistration(2, unsubscribeAllVisibilityData);
        if (unsubscribeAllVisibilityData != null) {
            unsubscribeAllVisibility = unsubscribeAllVisibilityData.getValue();
        }
        if (viewModel != null) {
            listItemDecorationData = viewModel.getListItemDecoration();
        }
        updateLiveDataRegistration(3, listItemDecorationData);
        if (listItemDecorationData != null) {
            listItemDecoration = listItemDecorationData.getValue();
        }

        // Called on every pass, so any LiveData change hands the current list, possibly null, to
        // the adapter binding again.
        RecyclerViewBindings.bindAdapterItems(this.subscriptionsList, subscriptions, null, null, null);
        // The decoration is added only while the list has none, so at most one is added this way;
        // a later, different decoration from the view model is never added, and the first is never
        // removed.
        if (listItemDecoration != null && this.subscriptionsList.getItemDecorationCount() == 0) {
            this.subscriptionsList.addItemDecoration(listItemDecoration);
        }
        // safeUnbox turns a null Integer into 0, which is View.VISIBLE: before the LiveData has a
        // value, or with no view model, the loading view and the button are both shown.
        this.mboundView2.setVisibility(ViewDataBinding.safeUnbox(loadingVisibility));
        this.mboundView3.setVisibility(ViewDataBinding.safeUnbox(unsubscribeAllVisibility));
        if (viewModelChanged && viewModel != null) {
            // The animator is not backed by LiveData, so it is read only when the view model
            // changes or on a full rebind.
            this.subscriptionsList.setItemAnimator(viewModel.getItemAnimator());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once per full rebind; it reads the view model only when clicked.
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SubscriptionsViewModel viewModel = mViewModel;
        // A click with no view model does nothing.
        if (viewModel != null) {
            viewModel.unsubscribeAllSubscriptions();
        }
    }
}
