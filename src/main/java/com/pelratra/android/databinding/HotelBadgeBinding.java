/*
 * Renders a BadgeUiState as a badge: its title goes into the badgeText view inherited from the
 * base class, and its visibility value goes onto the LinearLayout root. Changes are tracked as
 * bits in mDirtyFlags. setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears them under a lock before writing both values together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.list.hotel.viewmodel.BadgeUiState;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelBadgeBinding  extends HotelBadgeBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // status
    private long mDirtyFlags = -1L;

    public HotelBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in 0 and the badge text in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HotelBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        // badgeText was already assigned by the base constructor from slot 1, so it can be used
        // here.
        this.badgeText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 marks a full rebind, which executeBindings treats like a model change
            // through mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only this id is accepted; any other variable returns false.
            case 56:
                setViewModel((BadgeUiState) variable);
                return true;
        }
        return false;
    }

    //getters and setters
    @Override
    public void setViewModel(BadgeUiState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed so an earlier full-rebind bit survives until binding runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: the text is null and visibility is 0, which
        // is View.VISIBLE, so an empty badge stays shown.
        int viewModelVisibility = 0;
        java.lang.String viewModelTitle = null;
        com.pelratra.android.elvavo.results.list.hotel.viewmodel.BadgeUiState viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.badgeText, viewModelTitle);
            // Visibility is applied to the root, so the badge text shows or hides with it.
            this.mboundView0.setVisibility(viewModelVisibility);
        }
    }
}
