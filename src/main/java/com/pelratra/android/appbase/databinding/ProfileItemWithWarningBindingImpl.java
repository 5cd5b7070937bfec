/*
 * Both setModel and invalidateAll mark dirty bits and request a rebind; executeBindings consumes
 * the bits and, if either is set, refreshes row visibility, title, warning text and warning
 * visibility from the current model. The click listener is attached only on a full invalidate, and
 * each click is forwarded to whatever model is held when it happens.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows one ProfileMenuItem2 as its title, with its warning below while the warning is visible;
 * the row is hidden when the item is not visible, and a click on the row goes to the item. Bit 0x1
 * marks a new model and 0x2 a full invalidate.
 */
public class ProfileItemWithWarningBindingImpl extends ProfileItemWithWarningBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The row's root; its visibility follows the model and it receives the click listener.
     */
    private final android.widget.LinearLayout rootLayout;

    private final android.view.View.OnClickListener clickCallback;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    public ProfileItemWithWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps three views by binding tag: root at index 0, title at 1, warning at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileItemWithWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.warning.setTag(null);
        setRootTag(root);
        // One callback object with source id 1 serves the whole row; it dispatches to
        // _internalCallbackOnClick.
        clickCallback = new IndexedClickListener(this, 1);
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
            // True while any bit is set, that is after a setModel or invalidateAll not yet
            // followed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((com.pelratra.android.profile.ProfileMenuItem2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.profile.ProfileMenuItem2 Model) {
        this.mModel = Model;
        synchronized(this) {
            // The flag is set before notifying and requesting a rebind, so the scheduled pass sees
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock means a change made during
            // binding is kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.ProfileMenuItem2 model = mModel;
        CharSequence modelTitle = null;
        CharSequence modelWarning = null;
        boolean modelVisible = false;
        boolean modelWarningVisible = false;

        // A null model hides the row and its warning.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelTitle = model.getTitle();
                modelWarning = model.getWarning();
                modelVisible = model.isVisible();
                modelWarningVisible = model.isWarningVisible();
            }
            ViewVisibilityUtils.setViewVisible(this.rootLayout, modelVisible);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            TextViewBindingAdapter.setText(this.warning, modelWarning);
            // Warning visibility comes from isWarningVisible alone, not from whether the warning
            // text is empty.
            ViewVisibilityUtils.setViewVisible(this.warning, modelWarningVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed once per full invalidate; a model change only rewrites text and
            // visibility.
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelratra.android.profile.ProfileMenuItem2 model = mModel;
        // A click arriving while no model is held is ignored.
        if (model != null) {
            model.onClicked(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
