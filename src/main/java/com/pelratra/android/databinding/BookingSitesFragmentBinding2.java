/*
 * Binds a booking-sites screen to its view model. setViewModel and LiveData changes set bits in
 * mDirtyFlags and schedule a rebind; executeBindings takes and clears those bits, sets the two
 * list adapters when the model changed, refreshes the loading view's visibility on every pass, and
 * attaches the two click listeners only on a full rebind. Clicks return through
 * _internalCallbackOnClick by source index.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.bookingsites.BookingSitesViewModel;

/**
 * Binds the booking sites screen: the preferred and avoided lists get the view model's adapters,
 * the two search fields open the site search, and a loading view shows while the lists load.
 */
public class BookingSitesFragmentBinding2 extends BookingSitesFragmentBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 11 of the bindings array for views that have ids but no binding
     * expressions; slots 0 to 5 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPageDescription, 6);
        sViewsWithIds.put(R.id.preferredTitle, 7);
        sViewsWithIds.put(R.id.preferredSectionExplanation, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.avoidTitle, 10);
        sViewsWithIds.put(R.id.avoidSectionExplanation, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView5;
    /**
     * Built once in the constructor with source ids 1 and 2, the cases _internalCallbackOnClick
     * switches on.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: loadingVisible 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set, so
     * the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BookingSitesFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, one more than the highest index, 11, that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BookingSitesFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count: one LiveData slot, index 0, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (View) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchPreferredBookingProviders.setTag(null);
        this.searchAvoidedBookingProviders.setTag(null);
        this.rvPreferredBookingProviders.setTag(null);
        this.rvAvoidedBookingProviders.setTag(null);
        this.mboundView5 = (LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Leaves only the full-rebind bit set and requests the first pass.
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
        // Any other id returns false and changes nothing, so callers can tell the variable is not
        // in this layout; a value of another type for this id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BookingSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingSitesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass resets adapters but does not reattach click
            // listeners; the old model's LiveData stays observed until executeBindings registers
            // the new one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // loadingVisible changed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookingSitesViewModel viewModel = mViewModel;
        // 0x6 covers the model bit and the full-rebind bit. After setViewModel, 0x2 & 0x6 is 2, so
        // adapters are set; after only a LiveData change, 0x1 & 0x6 is 0, so only visibility is
        // refreshed.
        boolean viewModelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;

        if (viewModel != null) {
            loadingVisibleData = viewModel.getLoadingViewVisibility();
        }
        // Runs on every pass so the observed LiveData matches the current model; a null model
        // passes null, leaving slot 0 with nothing observed.
        updateLiveDataRegistration(0, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }

        // A null model leaves the lists with the adapters they already have.
        if (viewModelChanged && viewModel != null) {
            // The two lists keep the adapters the view model fills.
            this.rvPreferredBookingProviders.setAdapter(viewModel.getPreferredBookingProvidersAdapter());
            this.rvAvoidedBookingProviders.setAdapter(viewModel.getAvoidedBookingProvidersAdapter());
        }
        ViewVisibilityUtils.setViewVisible(this.mboundView5, loadingVisible);
        if ((dirtyFlags & 0x4L) != 0) {
            // They read mViewModel at click time, so later model changes need no reattachment.
            this.searchPreferredBookingProviders.setOnClickListener(mCallback1);
            this.searchAvoidedBookingProviders.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a click after setViewModel(null) does nothing.
        BookingSitesViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.preferredBookingSitesSearchViewClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.avoidBookingSitesSearchViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
