/*
 * Binds without observing: the local field count is 0 and onFieldChange always returns false, so
 * changes inside a TripApproverItem show only after setVariable or invalidateAll runs again. One
 * dirty flag stands in for a bit mask, and setVariable stores the item and invalidates.
 * executeBindings clears the flag, then copies the initial, name, email and visibility onto the
 * views and loads the picture when it is shown.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.businesstrip.TripApproverItem;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;

/**
 * Binds a TripApproverItem to trip_approver_list_item: the approver's initial, profile picture
 * (when there is one, shaped by the item's transformation), name (when there is one) and email;
 * tapping the row runs the item's onClick.
 */
public class TripApproverListItemBinding extends ViewDataBinding {

    public final TextView approverInitial;
    public final ImageView approverPicture;
    public final TextView approverName;
    public final TextView approverEmail;
    /**
     * Set only through setVariable; no typed setter is declared.
     */
    private TripApproverItem mViewModel;
    private boolean mDirty = true;

    public TripApproverListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five mapped views: 0 the root LinearLayout, then initial, picture, name and email in
        // slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private TripApproverListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        approverInitial = (TextView) bindings[1];
        approverPicture = (ImageView) bindings[2];
        approverName = (TextView) bindings[3];
        approverEmail = (TextView) bindings[4];
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Reads mViewModel on each tap, so taps follow the latest item and do nothing while none
        // is set.
        root.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariableIds.viewModel != variableId) {
            return false;
        }
        mViewModel = (TripApproverItem) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so an invalidate during the pass sets it again and another
            // pass follows.
            mDirty = false;
        }
        TripApproverItem item = mViewModel;
        // Without an item the views keep whatever was shown last; nothing is cleared.
        if (item == null) {
            return;
        }
        approverInitial.setText(item.getInitial());
        approverName.setText(item.getName());
        approverEmail.setText(item.getEmail());
        ViewVisibilityUtils.setViewVisible(approverName, item.getNameVisible());
        ViewVisibilityUtils.setViewVisible(approverPicture, item.getProfilePictureVisible());
        // The image is loaded only when the picture is shown; otherwise the image view keeps its
        // content and only its visibility changes.
        if (item.getProfilePictureVisible()) {
            ImageBindings.setImageUrl(approverPicture, item.getProfilePictureUrl(), null, null, null, null,
                    item.getProfilePictureTransformation(), null, null, null, null);
        }
    }
}
