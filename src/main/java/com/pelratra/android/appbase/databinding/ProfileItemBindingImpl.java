/*
 * setModel and invalidateAll record dirty bits and ask for a rebind; executeBindings later takes
 * and clears those bits, rewrites the row's visibility and text from the current model when any
 * bit is set, and attaches the click listener only on a full invalidate. Clicks go through
 * IndexedClickListener to _internalCallbackOnClick, which reads the model at click time, so a
 * model swapped in after binding still receives the click.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows one ProfileItemModel as its label over its description, hidden when the item is not
 * visible, and hands a click on the row to the item's click action. Bit 0x1 marks a new model and 0x2 a full
 * invalidate.
 */
public class ProfileItemBindingImpl extends ProfileItemBinding implements IndexedClickListener.ClickCallback {

    /**
     * No included layouts and no views tracked by id, so mapBindings finds the root and both
     * TextViews through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;

    private final android.view.View.OnClickListener clickCallback;
    /**
     * Starts at -1 so every bit is set before the first bind; the constructor then narrows it to
     * 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at index 0, then title at 1 and description at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this row click when IndexedClickListener calls back into
        // _internalCallbackOnClick.
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 test in executeBindings, so the model is rebound anyway.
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
            if (BR.model == variableId) {
                setModel((com.pelratra.android.profile.ProfileItemModel) variable);
            }
            else {
                // Any variable id other than model is rejected with false and nothing changes.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.profile.ProfileItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets bit 0x1 under the lock shared with executeBindings so a concurrent bind cannot
            // lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read-and-clear under one lock: a setModel arriving during the rest of this method
            // sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.ProfileItemModel model = mModel;
        CharSequence modelRowLabel = null;
        CharSequence modelRowDescription = null;
        boolean modelVisible = false;

        // A null model hides the row; a row without a description hides the description.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelRowLabel = model.getRowLabel();
                modelRowDescription = model.getRowDescription();
                modelVisible = model.isVisible();
            }
            ViewVisibilityUtils.setViewVisible(this.rootLayout, modelVisible);
            TextViewBindingAdapter.setText(this.title, modelRowLabel);
            TextViewBindingAdapter.setText(this.description, modelRowDescription);
            // The description shows only for non-empty text: null or "" hides it, "Work" shows it.
            ViewVisibilityUtils.setViewVisible(this.description, modelRowDescription != null && modelRowDescription.length() > 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // 0x1 alone (a new model) skips this, since the same listener already serves whichever
            // model is held.
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelratra.android.profile.ProfileItemModel model = mModel;
        if (model != null) {
            model.getOnRowClick().invoke(callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
