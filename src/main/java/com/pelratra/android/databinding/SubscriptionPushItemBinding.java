/*
 * Binds a PushSubscriptionViewModel to a subscription row: the title text comes from the model,
 * and a click on the action view calls onAllowNotificationClicked. The click listener is made
 * once, in the constructor, and attached only on a full pass (bit 0x2), since it does not depend
 * on the model. The title is read again on a new model (0x1) or full pass. Because the click
 * callback reads mModel when the click happens, a later setModel applies without attaching the
 * listener again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.notifications.push.viewmodels.PushSubscriptionViewModel;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SubscriptionPushItemBinding extends PushSubscriptionItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The message view has an id but no expression, so it is mapped to slot 3 only to reach
        // the superclass.
        sViewsWithIds.put(AppResources.ViewIds.subscriptionPushItemMessage, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Forwards clicks to _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback183;

    private long mDirtyFlags = -1L;

    public SubscriptionPushItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SubscriptionPushItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (TextView) objects[2]
                , (TextView) objects[3]
                , (TextView) objects[1]
        );

        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.subscriptionPushItemAction.setTag(null);
        this.subscriptionPushItemTitle.setTag(null);

        setRootTag(view);
        // listeners
        mCallback183 = new IndexedClickListener(this, 1);
        // The listener must exist before the first executeBindings, which this call schedules and
        // which attaches it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        @Nullable
        PushSubscriptionViewModel model = this.mModel;

        @Nullable
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model makes the title null, which clears the text.
            modelTitle = model != null ? model.getTitle() : null;
        }
        // Only invalidateAll sets 0x2, so setModel alone does not attach the listener again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.subscriptionPushItemAction.setOnClickListener(this.mCallback183);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.subscriptionPushItemTitle, modelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        PushSubscriptionViewModel model = this.mModel;
        boolean modelJavaLangObjectNull;


        // A click while no model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onAllowNotificationClicked();
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 covers both the listener and the title masks, so one full pass sets everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((PushSubscriptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setModel(@Nullable PushSubscriptionViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets only 0x1, which matches the title mask 0x3 but not the listener mask 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so this never asks for a rebind.
        return false;
    }
}
