/*
 * Fills one server option row from a ServerOptionItem. The constructor maps the root and three
 * text views, setModel marks the model bit and asks for a rebind, and executeBindings writes the
 * flag, name, environment and selection from the current model. The click listener is built once
 * and set on the root during a full rebind; when it fires, it asks the model held in mModel at
 * that moment, not the one seen when it was set.
 */
package com.pelratra.android.serverselection.databinding;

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
import com.pelratra.android.serverselection.ui.ServerOptionItem;

/**
 * Binds one server option row: its flag, its name (with its languages), its environment when it
 * has one, and whether it is the selected one; a click chooses it.
 */
public class ServerOptionBindingImpl extends ServerOptionBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views bound by id alone, so mapBindings gets null for both.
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
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServerOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout in slot 0 and the three TextViews in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServerOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built once with source id 1 and this binding as its callback; since the model is read
        // only on click, it never needs replacing when the model changes.
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets the flags to 0x2, which both masks in executeBindings accept, so the first pass
        // writes the texts and sets the listener.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id but BR.model is refused with false, leaving the model untouched.
        if (BR.model == variableId) {
            setModel((ServerOptionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ServerOptionItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        ServerOptionItem model = mModel;

        // Runs for a new model (0x1) or a full rebind (0x2); a later setModel sets only 0x1, so
        // texts, visibility and selection are rewritten while the listener stays as set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getFlag() : null);
            // The name needs a Context; the root view's context is used.
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getName(getRoot().getContext()) : null);
            TextViewBindingAdapter.setText(this.mboundView3, model != null ? model.getEnvironment() : null);
            // The environment view's visibility follows the model's flag; with no model it gets
            // false and a null text.
            ViewVisibilityUtils.setViewVisible(this.mboundView3, model != null && model.isEnvironmentVisible());
            this.mboundView0.setSelected(model != null && model.isOptionSelected());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click while no model is set does nothing.
        ServerOptionItem model = mModel;
        if (model != null) {
            model.onOptionClicked();
        }
    }
}
