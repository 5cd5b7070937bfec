/*
 * Data binding for one preferred hotel chain row: the chain's name in a text view and an image
 * that, when clicked, reports to the row's item model. The binding owns its model field, with a
 * getter and a setter that marks bit 0x1 and schedules a rebind. executeBindings rewrites the name
 * only when the model bit or full-rebind bit 0x2 is set, and attaches the shared click listener
 * only on a full rebind. Clicks reach the current model through _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.profile.hotelchains.PreferredHotelChainItem;

/**
 * Binds one preferred hotel chain: its name, and a button that takes it off the list.
 */
public class PreferredHotelChainAdapterItemBinding extends ViewDataBinding implements IndexedClickListener.ClickCallback {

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
    private final ImageView mboundView2;
    /**
     * Null until setViewModel is called; written outside the lock, so readers copy it into a local
     * before use.
     */
    @Nullable
    private PreferredHotelChainItem mViewModel;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PreferredHotelChainAdapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the LinearLayout root, the name TextView and the remove ImageView, cast in
        // that order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PreferredHotelChainAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener; the callback ignores it because there is only one
        // clickable view.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment leaves only the full-rebind bit, replacing the all-ones start
            // value.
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
        // Any other variable id returns false; a wrong value type under BR.viewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PreferredHotelChainItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PreferredHotelChainItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x2 from the constructor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PreferredHotelChainItem getViewModel() {
        // Returns the stored model without locking, possibly null.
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
            // Reading and clearing together under the lock means a later setViewModel dirties a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreferredHotelChainItem viewModel = mViewModel;
        // Mask 0x3 joins viewModel 0x1 and full rebind 0x2. After setViewModel alone the flags are
        // 0x1, so the name is rewritten but the listener block below is skipped.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // A null model or null hotel chain yields null text, which clears the name.
            com.pelratra.android.appbase.user.model.HotelChain viewModelHotelChain = viewModel != null ? viewModel.getHotelChain() : null;
            TextViewBindingAdapter.setText(this.mboundView1, viewModelHotelChain != null ? viewModelHotelChain.getName() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only on full rebind; re-setting the same listener object on a model change is
            // unnecessary.
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // One local read keeps the null check and the call on the same model; a click with no
        // model does nothing.
        PreferredHotelChainItem viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
