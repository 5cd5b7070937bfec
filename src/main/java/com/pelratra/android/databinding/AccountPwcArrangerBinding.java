/*
 * Binds a TravelArrangerItem model into a FrameLayout root that wraps an included travel-arranger
 * item layout. setModel marks bit 0 dirty and schedules a rebind. executeBindings then passes the
 * model to the included binding, and on a full rebind it also attaches the click listener to the
 * frame. A click on the frame reaches _internalCallbackOnClick, which calls onClick on whatever
 * model is current. hasPendingBindings, invalidateAll and setLifecycleOwner all also act on the
 * included binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.R;
import com.pelratra.android.profile.account.TravelArrangerItem;
import callbacks.IndexedClickListener;

public class AccountPwcArrangerBinding extends AccountPwcArrangerBindingBase implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AccountPwcTravelArrangerItemBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    private final View.OnClickListener mCallback187;
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        // The include sits inside the view at binding index 0, the root frame, and its binding
        // goes into slot 1. That is why mapBindings is asked for two slots and the constructor
        // reads the child binding from bindings[1].
        includedLayouts.setIncludes(0, new String[]{"account_account_pwc_travel_arranger_item"}, new int[]{1}, new int[]{R.layout.account_account_pwc_travel_arranger_item});
        sViewsWithIds = null;
    }

    public AccountPwcArrangerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private AccountPwcArrangerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        AccountPwcTravelArrangerItemBinding accountPwcTravelArrangerItemBinding = (AccountPwcTravelArrangerItemBinding) bindings[1];
        this.mboundView0 = accountPwcTravelArrangerItemBinding;
        setContainedBinding(accountPwcTravelArrangerItemBinding);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView01 = frameLayout;
        // Clears the tag that mapBindings used to find this view, once it has been captured in the
        // field.
        frameLayout.setTag(null);
        setRootTag(view);
        // Built once, with this binding as its ClickCallback and source id 1.
        // _internalCallbackOnClick ignores that id because this layout has only one callback.
        this.mCallback187 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override // IndexedClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at click time, so a model set after the listener was attached still
        // receives the click, and a null model makes the click do nothing.
        TravelArrangerItem travelArrangerItem = this.mModel;
        if (travelArrangerItem != null) {
            travelArrangerItem.onClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setModel that runs during this pass sets
        // a fresh bit, which leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TravelArrangerItem travelArrangerItem = this.mModel;
        // Mask 3 tests both bits. After setModel alone the flags are 1, and 3&1 is nonzero, so the
        // child gets the new model. After invalidateAll the flags are 2, and the model is pushed
        // as well.
        if ((3 & dirtyFlags) != 0) {
            this.mboundView0.setModel(travelArrangerItem);
        }
        // Only a full rebind (bit 1) attaches the listener. A model change alone gives 1&2 = 0, so
        // the listener stays as it is, since it reads the model lazily anyway.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView01.setOnClickListener(this.mCallback187);
        }
        // Runs the child's pending bindings in this same pass rather than leaving them for the
        // child's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts, even when this binding's own flags are
        // clear.
        return this.mboundView0.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 1 alone already makes executeBindings redo every
            // binding, so a pending model bit adds nothing.
            this.mDirtyFlags = 2L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.pelratra.android.databinding.AccountPwcArrangerBindingBase
    public void setModel(@Nullable TravelArrangerItem travelArrangerItem) {
        this.mModel = travelArrangerItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 is the only variable id this layout accepts, and it is the same id that setModel
        // announces. Any other id returns false, so the caller can tell the variable was not bound
        // here.
        if (27 == variableId) {
            setModel((TravelArrangerItem) variable);
            return true;
        }
        return false;
    }
}
