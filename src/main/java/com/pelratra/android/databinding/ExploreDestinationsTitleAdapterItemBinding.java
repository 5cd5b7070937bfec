/*
 * Binds a DestinationsTitleViewModel to the country and destination-count texts and to the
 * visibility of the see-all view, and routes a tap on see-all back to the model. Text and
 * visibility are rewritten when the model is set or on a full rebind. The click listener is
 * installed once and looks up the current model only when tapped, so it keeps working across model
 * changes.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.explore.viewmodels.DestinationsTitleViewModel;

/**
 * Binds the title over a country's destinations: the country, how many destinations it has, and a
 * "see all" that opens them.
 */
public class ExploreDestinationsTitleAdapterItemBinding extends ExploreDestinationsTitleItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views: slot 0 is the root, and slots 1 to 3 are the three
        // text views passed to the base class.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExploreDestinationsTitleAdapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExploreDestinationsTitleAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.country.setTag(null);
        this.destinationsCount.setTag(null);
        this.seeAll.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one this binding creates, and the callback below ignores the id
        // it receives.
        mCallback1 = new IndexedClickListener(this, 1);
        // Built before invalidateAll, so the full-rebind pass has a listener to install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((DestinationsTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DestinationsTitleViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DestinationsTitleViewModel viewModel = mViewModel;
        // 0x3L is viewModel plus full rebind, so both the first pass and every setViewModel
        // rewrite the three views.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelCountry = null;
            String viewModelDestinationsCountText = null;
            boolean viewModelSeeAllTextVisibility = false;
            // A null model leaves both texts null and passes false for the see-all visibility.
            if (viewModel != null) {
                viewModelCountry = viewModel.getCountry();
                viewModelDestinationsCountText = viewModel.getDestinationsCountText();
                viewModelSeeAllTextVisibility = viewModel.getSeeAllTextVisibility();
            }
            TextViewBindingAdapter.setText(this.country, viewModelCountry);
            TextViewBindingAdapter.setText(this.destinationsCount, viewModelDestinationsCountText);
            ViewVisibilityUtils.setViewVisible(this.seeAll, viewModelSeeAllTextVisibility);
        }
        // Only the full-rebind bit installs the listener, so setViewModel never reattaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.seeAll.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at tap time, so with none set the tap does nothing.
        DestinationsTitleViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
