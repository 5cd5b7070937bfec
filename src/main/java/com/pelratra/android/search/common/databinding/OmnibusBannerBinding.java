/*
 * Wires an OmnibusBannerModel's two click listeners onto a banner layout: the dismiss listener
 * goes on closeBtn and the open-browser listener on the root ConstraintLayout. setModel and
 * setVariable store the model, set dirty bit 0x1 and request a rebind, while the constructor and
 * invalidateAll set bit 0x2. The listeners do not reach the views at setModel time. They are
 * applied only when executeBindings runs, which takes and clears the dirty flags under the object
 * lock and then reads both listeners from the current model. A null model leaves both views with
 * null listeners.
 */
package com.pelratra.android.search.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.search.common.BindingVariables;
import com.pelratra.android.search.common.CommonResourceIds;

public class OmnibusBannerBinding extends SearchResultsListitemEuOmnibusDirectiveBannerBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots in the bindings array: the icon ID to slot 2 and the title ID to slot
     * 3. Slots 0 and 1 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @Nullable
    private final ConstraintLayout mboundView0;

    // Dirty bits: 0x1 = model changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(CommonResourceIds.CommonViewIds.kayakIcon, 2);
        sViewsWithIds.put(CommonResourceIds.CommonViewIds.title, 3);
    }

    public OmnibusBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots, which the private constructor reads as root (0),
        // closeBtn (1), icon (2) and title (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OmnibusBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
        this.closeBtn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run even if setModel is never called. With no model,
        // both views then receive null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 mask in
            // executeBindings treats both bits alike, so the binding outcome is unchanged.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is recognised. Any other ID returns false and leaves the binding
        // untouched.
        if (BindingVariables.model == variableId) {
            // The cast throws ClassCastException if variable is not an OmnibusBannerModel. Null
            // passes through and clears the listeners on the next rebind.
            setModel((com.pelratra.android.search.common.omnibus.OmnibusBannerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.common.omnibus.OmnibusBannerModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the model property are notified before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock. A setModel that arrives during
        // binding therefore sets a fresh bit for another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.search.common.omnibus.OmnibusBannerModel model = mModel;
        android.view.View.OnClickListener modelOpenBrowserClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelDismissBannerClickListenerAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. For example, 0x2 after invalidateAll and 0x1 after setModel
        // both pass, and 0x0 skips all listener work.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.openBrowserClickListener
                modelOpenBrowserClickListenerAndroidViewViewOnClickListener = model.getOpenBrowserClickListener();
                // read model.dismissBannerClickListener
                modelDismissBannerClickListenerAndroidViewViewOnClickListener = model.getDismissBannerClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeBtn.setOnClickListener(modelDismissBannerClickListenerAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(modelOpenBrowserClickListenerAndroidViewViewOnClickListener);
        }
    }
}
