/*
 * Uses the same scheme as the trip approval binding, with a single view. setViewModel registers
 * the item in slot 0, stores it, sets bit 0 and requests a rebind, and an all-properties
 * notification from the item sets the same bit. executeBindings clears the mask under the lock
 * and, when bit 0 or 1 is set, rewrites the text, icon, tint, text colour, background and click
 * listener from the item. invalidateAll sets bit 1 to force the first pass.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.businesstrip.TripApprovalStatusItem;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;

/**
 * Binds a TripApprovalStatusItem to trip_approval_status: the approval message in the state's
 * colour, with the state's icon and background; tapping it runs the item's onClick.
 */
public class TripApprovalStatusBindingImpl extends TripApprovalStatusBinding {

    /**
     * The layout's root is the status view itself: mapBindings is asked for one binding, and slot
     * 0 is the root.
     */
    private final MaterialTextView status;
    /**
     * Looks up mViewModel at tap time and passes the tapped view to the item's onClick.
     */
    private final View.OnClickListener statusClick = v -> {
        TripApprovalStatusItem viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick(v);
        }
    };
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public TripApprovalStatusBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private TripApprovalStatusBindingImpl(DataBindingComponent bindingComponent, View view, Object[] args) {
        super(bindingComponent, view, 1);
        this.status = (MaterialTextView) args[0];
        this.status.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripApprovalStatusItem viewModel = mViewModel;
        // No bit set means nothing changed since the last pass.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // Without an item every value is null and the click listener is removed below.
        String text = viewModel != null ? viewModel.getText() : null;
        Integer icon = viewModel != null ? viewModel.getIcon() : null;
        Integer color = viewModel != null ? viewModel.getColor() : null;
        Integer background = viewModel != null ? viewModel.getBackground() : null;

        TextViewBindingAdapter.setText(this.status, text);
        TextViewStyler.setSvgDrawableIntoTextView(this.status, icon, null, null, null);
        TextViewUtils.setCompoundDrawableTintResId(this.status, color);
        // The same colour tints the icon and sets the text colour, with a null colour unboxed to
        // 0.
        TextViewStyler.setTextColorId(this.status, ViewDataBinding.safeUnbox(color));
        ViewVisibilityUtils.setBackgroundResource(this.status, background);
        this.status.setOnClickListener(viewModel != null ? statusClick : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Single-property notifications are ignored; only one covering all properties marks the
        // item dirty.
        if (localFieldId == 0 && fieldId == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((TripApprovalStatusItem) viewModel);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TripApprovalStatusItem viewModel) {
        // Moves the observer from the previous item to the new one before storing it; a null item
        // leaves slot 0 unobserved.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }
}
