/*
 * Five LiveData values of the view model are observed in local field slots 0 to 4: executeBindings
 * registers each one and copies its current value into the views, and a later change to one of
 * them marks the binding dirty so the framework rebinds. Setting a new view model swaps the
 * registrations on the next pass. The two click listeners read the view model when clicked, so
 * they follow whichever model is current.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.businesstrip.TripApprovalViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds a TripApprovalViewModel to request_trip_approval_fragment: the approver's name (when it
 * has one) and email, the loading and error states (tapping the error retries), and the
 * request-approval button, which runs the view model's onRequestApprovalClick.
 */
public class RequestTripApprovalFragmentBinding extends ViewDataBinding {

    public final TextView approverName;
    public final TextView approverEmail;
    public final ProgressBar requestApprovalLoading;
    public final TextView requestApprovalError;
    public final Button requestApprovalButton;
    private TripApprovalViewModel mViewModel;
    /**
     * A single flag stands in for per-field dirty bits: any change rebinds every view.
     */
    private boolean mDirty = true;

    public RequestTripApprovalFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six views: the root LinearLayout, then name, email, loading bar, error text and button
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private RequestTripApprovalFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        ((LinearLayout) bindings[0]).setTag(null);
        approverName = (TextView) bindings[1];
        approverEmail = (TextView) bindings[2];
        requestApprovalLoading = (ProgressBar) bindings[3];
        requestApprovalError = (TextView) bindings[4];
        requestApprovalButton = (Button) bindings[5];
        // Index 0 was already cleared above, so the loop starts at 1.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        requestApprovalButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onRequestApprovalClick();
        });
        requestApprovalError.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onRetryClick();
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
        // A null model is accepted and binds every view to null values on the next pass.
        mViewModel = (TripApprovalViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (_all) marks the binding dirty; returning true makes
        // ViewDataBinding schedule a rebind.
        if (fieldId != BindingVariableIds._all) {
            return false;
        }
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the LiveData values are read, so a change that lands mid-bind sets it
            // again and causes another pass.
            mDirty = false;
        }
        TripApprovalViewModel model = mViewModel;
        Object name = register(0, model == null ? null : model.getName());
        Object email = register(1, model == null ? null : model.getEmail());
        Object nameVisible = register(2, model == null ? null : model.getNameVisible());
        Object loadingVisible = register(3, model == null ? null : model.getLoadingVisible());
        Object errorVisible = register(4, model == null ? null : model.getErrorVisible());
        approverName.setText((CharSequence) name);
        approverEmail.setText((CharSequence) email);
        ViewVisibilityUtils.setViewVisible(approverName, (Boolean) nameVisible);
        ViewVisibilityUtils.setViewVisible(requestApprovalLoading, (Boolean) loadingVisible);
        ViewVisibilityUtils.setViewVisible(requestApprovalError, (Boolean) errorVisible);
    }

    private Object register(int localFieldId, LiveData<?> data) {
        // Registering a slot again replaces its previous observer, so a new view model's LiveData
        // takes over that slot; null data just removes the old one.
        updateLiveDataRegistration(localFieldId, data);
        return data == null ? null : data.getValue();
    }
}
