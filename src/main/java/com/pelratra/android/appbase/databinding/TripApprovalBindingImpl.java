/*
 * setViewModel registers the view model as an observable in slot 0, stores it, sets bit 0 and
 * requests a rebind; a later change notification for all its properties sets the same bit through
 * onFieldChange. executeBindings copies and clears the mask under the lock. When bit 0 or 1 is
 * set, it reads every value from the view model and applies them together, so there is no
 * per-property update. invalidateAll sets bit 1, which forces the first full pass from the
 * constructor.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.businesstrip.TripPolicyViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;

/**
 * Binds a TripPolicyViewModel to request_trip_approval: the policy text in the policy colour with
 * its icon (tapping it runs the info callback), and the request-approval button, shown only when
 * the view model allows it, which runs the view model's onClick.
 */
public class TripApprovalBindingImpl extends TripApprovalBinding {

    private final LinearLayout rootLayout;
    /**
     * Reads mViewModel when tapped, not when created, so it follows the current view model and
     * does nothing once it is null.
     */
    private final View.OnClickListener requestApprovalClick = v -> {
        TripPolicyViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    };
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public TripApprovalBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three mapped views: 0 the root LinearLayout, 1 the policy text, 2 the request-approval
        // button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TripApprovalBindingImpl(DataBindingComponent bindingComponent, View view, Object[] args) {
        super(bindingComponent, view, 1,
                (com.google.android.material.textview.MaterialTextView) args[1],
                (com.google.android.material.textview.MaterialTextView) args[2]
        );
        this.rootLayout = (LinearLayout) args[0];
        this.rootLayout.setTag(null);
        policy.setTag(null);
        requestApprovalButton.setTag(null);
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
        TripPolicyViewModel viewModel = mViewModel;
        // Either bit means a full pass; with neither, no view is touched.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        // With no view model every value falls back to null or false: setViewVisible gets false
        // for both views, and the button gets no listener.
        String policyText = viewModel != null ? viewModel.getPolicyText() : null;
        Integer policyColor = viewModel != null ? viewModel.getPolicyColor() : null;
        Integer policyIcon = viewModel != null ? viewModel.getPolicyIcon() : null;
        boolean approvalButtonVisible = viewModel != null && viewModel.getApprovalButtonVisible();
        View.OnClickListener infoClick = viewModel != null ? viewModel.getInfoClickCallback() : null;

        TextViewBindingAdapter.setText(this.policy, policyText);
        this.policy.setOnClickListener(infoClick);
        TextViewUtils.setCompoundDrawableTintResId(this.policy, policyColor);
        // safeUnbox turns a null colour into 0.
        TextViewStyler.setTextColorId(this.policy, ViewDataBinding.safeUnbox(policyColor));
        TextViewStyler.setSvgDrawableIntoTextView(this.policy, policyIcon, null, null, null);
        ViewVisibilityUtils.setViewVisible(this.policy, viewModel != null);
        // The listener is attached only while the button is visible.
        this.requestApprovalButton.setOnClickListener(approvalButtonVisible ? requestApprovalClick : null);
        ViewVisibilityUtils.setViewVisible(this.requestApprovalButton, approvalButtonVisible);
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
        // Only a notification for all properties counts; a change reported for a single property
        // returns false and leaves the views as they are.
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
            setViewModel((TripPolicyViewModel) viewModel);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TripPolicyViewModel viewModel) {
        // Registering before storing moves the observer from the previous view model to the new
        // one; a null leaves slot 0 unobserved.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }
}
