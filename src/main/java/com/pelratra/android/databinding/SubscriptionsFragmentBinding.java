/*
 * setViewModel and each change of the view model's loading-visibility LiveData set a dirty bit and
 * request a rebind. executeBindings then takes and clears the bits under the lock, registers the
 * current LiveData in observed slot 0, and copies its value onto the loading view. The constructor
 * maps the three views and clears the two bound views' tags. It then calls invalidateAll so the
 * first pass runs.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionsViewModel;

/**
 * Binds the email subscriptions screen: the loading view follows the view model; the screen fills
 * the list and drives the refresh.
 */
public class SubscriptionsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only subscriptionsList is looked up by id, into slot 2. refreshLayout and loadingView,
        // in slots 0 and 1, are found by their binding tags, which is why the constructor clears
        // those two tags afterwards.
        sViewsWithIds.put(R.id.subscriptionsList, 2);
    }

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LoadingLayout loadingView;
    @NonNull
    public final RecyclerView subscriptionsList;
    @Nullable
    private SubscriptionsViewModel mViewModel;
    /**
     * Dirty bits: loadingVisibility 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set,
     * so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SubscriptionsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubscriptionsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which holds the loading-visibility LiveData.
        super(bindingComponent, root, 1);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.loadingView = (LoadingLayout) bindings[1];
        this.subscriptionsList = (RecyclerView) bindings[2];
        this.refreshLayout.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((SubscriptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionsViewModel viewModel) {
        // Null is accepted. The next pass then unregisters the LiveData, and the loading view
        // falls back to visible.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SubscriptionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings. A LiveData value change
            // reports fieldId 0, so only that case sets bit 0x1 and asks for a rebind.
            case 0:
                // loadingVisibility changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Reading and clearing the bits together under the lock means a change that arrives
            // during this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionsViewModel viewModel = mViewModel;
        LiveData<Integer> loadingVisibilityData = null;
        Integer loadingVisibility = null;

        if (viewModel != null) {
            loadingVisibilityData = viewModel.getLoadingViewVisibility();
        }
        // Re-registered on every pass, so a new view model's LiveData replaces the old one in slot
        // 0, and null unregisters it. The LiveData is only observed once a lifecycle owner is set
        // on this binding.
        updateLiveDataRegistration(0, loadingVisibilityData);
        if (loadingVisibilityData != null) {
            loadingVisibility = loadingVisibilityData.getValue();
        }

        // Runs whatever bits are set. safeUnbox turns a missing value into 0, which is
        // View.VISIBLE, so the loading view shows until the LiveData holds a value.
        this.loadingView.setVisibility(ViewDataBinding.safeUnbox(loadingVisibility));
    }
}
