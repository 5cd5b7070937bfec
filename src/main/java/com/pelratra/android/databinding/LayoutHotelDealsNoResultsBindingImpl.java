/*
 * Shows four texts from a NoHotelDealsViewModel inside a linear layout and routes clicks on the
 * contact text to the view model's contact callback. setViewModel stores the model, sets bit 0x1
 * and schedules a rebind. executeBindings reads and clears the bits under the lock, copies the
 * hotel name, the local name with its visibility, the address and the contact, and attaches the
 * click listener on a full rebind. Clicks read the view model at click time rather than the one
 * last bound.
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
import com.pelratra.android.elvavo.results.details.hotel.deals.NoHotelDealsViewModel;

/**
 * Binds the block a hotel shows when it has no deals: its name (and local name where it differs),
 * address and contact; a click on the contact reaches the hotel.
 */
public class LayoutHotelDealsNoResultsBindingImpl extends ViewDataBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private NoHotelDealsViewModel mViewModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHotelDealsNoResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0 and the four texts at 1 to 4, all found by binding tag
        // since there are no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsNoResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the binding tag once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The only listener here; executeBindings attaches it to the contact text in slot 4.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which the 0x3 mask in executeBindings already
            // covers, so the texts and the listener are both rebound.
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
        // Unknown ids return false; a value that is not a NoHotelDealsViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((NoHotelDealsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NoHotelDealsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The lock guards mDirtyFlags only; mViewModel is written outside it and read unlocked
            // in executeBindings and in the click path.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public NoHotelDealsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock lets a setViewModel made during this pass set a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        NoHotelDealsViewModel viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // When the view model is null nothing is written, so the texts and visibility from the
        // last model stay on screen.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getHotelName());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getHotelLocalName());
            // The local name text is set even when it will be hidden; its visibility follows
            // getHotelLocalNameVisible alone.
            ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModel.getHotelLocalNameVisible());
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.getHotelAddress());
            TextViewBindingAdapter.setText(this.mboundView4, viewModel.getHotelContact());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only on a full rebind (0x2): the listener never changes, and it looks up the view
            // model itself on each click.
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NoHotelDealsViewModel viewModel = mViewModel;
        // With no view model the click is dropped; otherwise the callback returned by
        // getContactClicked runs with no arguments.
        if (viewModel != null) {
            viewModel.getContactClicked().invoke();
        }
    }
}
