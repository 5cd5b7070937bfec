/*
 * Binds a hotel result badge, a root row holding an icon and a fitted text, to a StaysBadgeInfo
 * model. Setting the model raises a dirty bit and asks for a rebind. The next executeBindings pass
 * takes and clears the bits under the lock; if the model bit or the full rebind bit is pending, it
 * copies the model's icon resource and text onto the two views. No fields of the model are
 * observed, so a value changed inside the same model only shows after setModel or invalidateAll is
 * called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysBadgeInfo;

/**
 * Binds one badge of a hotel result: its icon and text.
 */
public class ElvaVoHotelResultBadgeTrustYouBinding extends TrustYouBadgeBinding {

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
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoHotelResultBadgeTrustYouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its two child views into an array of three, indexed 0
        // to 2, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvaVoHotelResultBadgeTrustYouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FitTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that marked the views for mapping, now that each one is held in a field.
        this.mboundView0.setTag(null);
        this.badgeIcon.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // Overwrites the all-set starting flags with 0x2, which still passes the 0x3 test in
        // executeBindings, so the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending model bit is folded into the full rebind;
            // 0x2 alone already covers every view bound here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Either bit, model or full rebind, means the views have not yet caught up with the
            // model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((StaysBadgeInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable StaysBadgeInfo model) {
        // The field is written before the dirty bit is raised, so any pass that sees the bit reads
        // the new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields or LiveData are registered, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means a setModel that lands during
            // this pass raises a fresh bit and triggers a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        StaysBadgeInfo model = mModel;
        // Example: after setModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 0x1, so the views are
        // rebound; with no pending bits the pass does nothing.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged) {
            CharSequence modelBadgeText = null;
            int modelBadgeIconResId = 0;
            // With a null model the text view gets null and the icon gets resource 0.
            if (model != null) {
                modelBadgeText = model.getBadgeText();
                modelBadgeIconResId = model.getBadgeIconResId();
            }
            ImageBindings.setAndroidImageSource(this.badgeIcon, modelBadgeIconResId);
            TextViewBindingAdapter.setText(this.badgeText, modelBadgeText);
        }
    }
}
