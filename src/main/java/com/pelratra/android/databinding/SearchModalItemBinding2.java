/*
 * Binds one point in the search message sheet's list: an icon loaded from a URL, plus a title and
 * body text, all taken from the item cell. The cell is not observed; setViewModel marks the item
 * bit and queues a pass. executeBindings writes the three views when the item bit or the
 * full-rebind bit is set and the cell is not null.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import searchmodal.SearchModalItemCell;

/**
 * Binds one point of the search message sheet: its icon, title and text.
 */
public class SearchModalItemBinding2 extends SearchModalItemBinding {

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
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchModalItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, icon 1, and the two text views at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchModalItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so only setViewModel or invalidateAll cause a rebind.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only to find these views in mapBindings, so they are cleared afterwards.
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.body.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x2L, which the 0x3L mask in executeBindings includes, so
        // the first pass binds the views.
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
        if (BR.viewModel == variableId) {
            // A value of another type for BR.viewModel fails this cast; other ids return false.
            setViewModel((SearchModalItemCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchModalItemCell viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed in, so a full rebind that is still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copied and cleared under the lock, so a setViewModel during this pass sets a bit for
            // the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        SearchModalItemCell viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // A null cell leaves the icon and texts as last bound. Example: after setViewModel with a
        // new cell, bit 0x1L is set, 0x1 & 0x3 is nonzero, and all three views are rewritten.
        if (viewModelChanged && viewModel != null) {
            ImageBindings.setImageFromUrl(this.icon, viewModel.getIconUrl());
            TextViewBindingAdapter.setText(this.title, viewModel.getTitle());
            TextViewBindingAdapter.setText(this.body, viewModel.getBody());
        }
    }
}
