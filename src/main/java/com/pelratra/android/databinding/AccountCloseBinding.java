/*
 * Binds a model to a close-account layout: the explanation text is read from the model using the
 * root view's context, and the close button's listener is built around this binding with source id
 * 1, and _internalCallbackOnClick calls the model's onCloseClicked. Setting the model marks bit
 * 0x1 and invalidateAll marks bit 0x2, and executeBindings clears both bits on each pass. The
 * button listener is attached only on a full rebind, because it looks up the current model when
 * tapped rather than holding one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

/**
 * Binds AccountPwCTravelArrangerDeleteViewModel: explanation text comes from the model, and the close
 * button calls back into it.
 */
public class AccountCloseBinding extends AccountCloseBindingBase implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id that carry no binding expression. Each value is the view's slot in the
     * bindings array, after slots 0 to 2, which hold the root and the two bound views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.title, 3);
        sViewsWithIds.put(com.pelratra.android.R.id.topBarrier, 4);
        sViewsWithIds.put(com.pelratra.android.R.id.finalDivider, 5);
        sViewsWithIds.put(com.pelratra.android.R.id.deleteButton, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 means the model changed, and bit 0x2 means
     * everything must be rebound.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCloseButtonCallback;
    public AccountCloseBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root layout, 1 and 2 are the bound views, and 3 to 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        this.closeButton.setTag(null);
        this.explanation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // One listener instance is kept for the life of the binding and attached to the close
        // button on each full rebind.
        mCloseButtonCallback = new IndexedClickListener(this, 1);
        // Schedules the first bind; until it runs, the button has no listener from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already passes every mask tested in
                // executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 27 is the one variable id this binding accepts, as its model. Any other id returns
            // false, so the caller can tell the variable does not belong here.
            if (27 == variableId) {
                setModel((com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a field count of 0, so nothing is observed and this always
        // reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a flag set while
            // binding runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelExplanationGetRootContext = null;
        com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel model = mModel;

        // Mask 0x3 covers both a model change and a full rebind. With a null model the explanation
        // stays null, and null is what gets passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.getExplanation(getRoot().getContext())
                    modelExplanationGetRootContext = model.getExplanation(getRoot().getContext());
                }
        }
        // Only a full rebind (bit 0x2) attaches the listener; a plain model change (0x1) keeps the
        // one already in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCloseButtonCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.explanation, modelExplanationGetRootContext);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // model
        com.pelratra.android.profile.account.AccountPwCTravelArrangerDeleteViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A tap while no model is set does nothing. sourceId and view are not used, since there is
        // a single callback.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onCloseClicked();
        }
    }
}
