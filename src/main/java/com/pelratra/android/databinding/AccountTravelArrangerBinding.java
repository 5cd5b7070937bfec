/*
 * Binds a TravelArrangerItem model to a card whose frame holds an included travel-arranger item
 * layout. The model is passed on to that nested binding, and taps on the frame go to the model's
 * onClick. mDirtyFlags holds the shared state: bit 0x1 marks a new model and bit 0x2 marks a full
 * invalidation. Setters and invalidateAll set bits and request a rebind, and executeBindings takes
 * and clears them before touching views. The nested binding is invalidated, rebound and given the
 * lifecycle owner together with this one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callbacks.IndexedClickListener;
import com.pelratra.android.R;

public class AccountTravelArrangerBinding extends AccountTravelArrangerItemBinding2 implements IndexedClickListener.ClickCallback {

    /**
     * Describes a single included layout, placed inside view index 1 and stored at binding slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CardView mboundView0;

    @NonNull
    private final FrameLayout mboundView1;

    @NonNull
    private final AccountPwcTravelArrangerItemBinding mboundView11;

    @Nullable
    private final View.OnClickListener mCallback60;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        // Three slots in all: 0 is the card, 1 the frame, 2 the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1,
                new String[] {"account_account_pwc_travel_arranger_item"},
                new int[] {2}, new int[] {R.layout.account_account_pwc_travel_arranger_item});
        sViewsWithIds = null;
    }

    public AccountTravelArrangerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountTravelArrangerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (AccountPwcTravelArrangerItemBinding) bindings[2];
        // Registers the included binding as a child so it takes part in this binding's lifecycle
        // and rebinds.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // listeners
        mCallback60 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: with the 0x3 and 0x2 masks in executeBindings, this
                // makes both the model push and the listener wiring run.
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or the nested binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false and nothing changes.
        if (27 == variableId) {
setModel((com.pelratra.android.profile.account.TravelArrangerItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.profile.account.TravelArrangerItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 so a full bind that is still queued is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so changes made during binding set fresh bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.account.TravelArrangerItem model = mModel;

        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the model
        // is forwarded. But 0x1 & 0x2 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setModel(model);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback60);
        }
        // Runs the nested binding's pending work now, after it has received the model.
        executeBindingsOn(mboundView11);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.pelratra.android.profile.account.TravelArrangerItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // With a null model a tap does nothing; sourceId is not checked since there is only one
        // listener.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.onClick();
        }
    }
}
