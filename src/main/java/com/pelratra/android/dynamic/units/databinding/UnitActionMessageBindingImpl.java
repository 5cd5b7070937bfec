/*
 * Copies the title, title visibility, message text and movement method from an
 * ActionMessageViewModel into the header and message views, and sends taps on the message to the
 * model. mDirtyFlags, guarded by synchronized(this), records what changed: setViewModel sets 0x1,
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and clears the flags,
 * reads the model once, applies the texts for either bit and attaches the click listener only when
 * 0x2 is set. The listener is built with this object as its ClickCallback, whose
 * _internalCallbackOnClick reads the current model at tap time.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.ActionMessageViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

public class UnitActionMessageBindingImpl extends UnitActionMessageBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Made once in the constructor and reused on every pass.
     */
    private final android.view.View.OnClickListener mCallback1;

    public UnitActionMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the header, 2 the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UnitActionMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.dynamicUnit.setTag(null);
        this.header.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Created before invalidateAll because the first pass, which sets bit 0x2, attaches it.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 also drives attaching the listener; setViewModel alone sets only 0x1 and
                // never reattaches it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ActionMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ActionMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Nothing is observed, so only setViewModel or invalidateAll causes a rebind.
                return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.method.MovementMethod viewModelMovementMethod = null;
        boolean viewModelTitleVisible = false;
        java.lang.CharSequence viewModelMessage = null;
        java.lang.String viewModelTitle = null;
        ActionMessageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the title and message stay null, title visibility false and
                // movement method null.
                if (viewModel != null) {
                    // read viewModel.movementMethod
                    viewModelMovementMethod = viewModel.getMovementMethod();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.header, viewModelTitle);
            ViewVisibilityUtils.setViewVisible(this.header, viewModelTitleVisible);
            TextViewBindingAdapter.setText(this.message, viewModelMessage);
            TextViewUtils.setTextViewMovementMethod(this.message, viewModelMovementMethod);
        }
        // Runs only on the first or an invalidate pass; a later setViewModel sets 0x1 alone, and
        // the listener attached earlier stays in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.message.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ActionMessageViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // True when a model is set; with no model a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId and the clicked view are not used; the model decides what the tap does.
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
