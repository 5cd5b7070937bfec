/*
 * Binds an ApprovalBadgeState to a layout made of a root ConstraintLayout, a gap Space, a policy
 * text view and a request-approval button. Setting the view model, or a whole-object change
 * notification from it, marks the binding dirty and asks for a rebind. executeBindings then reads
 * every state getter once and pushes the values to the views. State is shared through mDirtyFlags,
 * which is guarded by synchronizing on this. A cached ViewModelClickListener forwards button
 * clicks to the current state.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;

public class CartItem extends BusinessTripBadgeBinding  {

    /**
     * Root view of the layout; its background and visibility come from the state's background and
     * badge-visible values.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily on the first bind with a non-null state and then reused, with only its target
     * state swapped on later binds.
     */
    private ViewModelClickListener viewModelClickListener;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * The data binding library's mapBindings collects the four tagged views into an array. With no
     * included layouts and no ID map, only tagged views are found.
     */
    public CartItem(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    /**
     * Array order is root, policy, gap, button. The superclass receives them reordered, and the 1
     * is the number of observable fields this binding tracks.
     */
    private CartItem(DataBindingComponent bindingComponent, View view, Object[] args) {
        super(bindingComponent, view, 1, (Space) args[2],
                (com.google.android.material.textview.MaterialTextView) args[1],
                (com.google.android.material.textview.MaterialTextView) args[3]
        );
        // Clearing the binding tags keeps the views from being mapped again. The closing
        // invalidateAll replaces the -1 start value with the full-rebind bit.
        gap.setTag(null);
        this.rootLayout = (ConstraintLayout) args[0];
        this.rootLayout.setTag(null);
        policy.setTag(null);
        requestApprovalButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (_all) marks the view model bit and returns true. Any
     * single-property id returns false, so it triggers no rebind.
     */
    private boolean onChangeViewModel(ApprovalBadgeState viewModel, int i) {
        if (i == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalBadgeState viewModel = mViewModel;
        CharSequence viewModelPolicyText = null;
        Integer viewModelBackground = null;
        int viewModelBackgroundValue = 0;
        boolean viewModelApprovalButtonEnabled = false;
        boolean viewModelApprovalButtonVisible = false;
        Integer viewModelApprovalButtonColor = null;
        int viewModelApprovalButtonColorValue = 0;
        ViewModelClickListener viewModelClickCallbackRequestApprovalAndroidViewViewOnClickListener = null;
        boolean viewModelPolicyVisible = false;
        Integer viewModelPolicyColor = null;
        int viewModelPolicyColorValue = 0;
        boolean viewModelGapVisible = false;
        boolean viewModelBadgeVisible = false;
        Integer viewModelPolicyIconValue = null;
        String viewModelApprovalButtonText = null;
        Integer viewModelApprovalButtonIconValue = null;
        View.OnClickListener viewModelInfoClickCallbackPolicyAndroidViewViewOnClickListener = null;
        // Either bit (mask 0x3) rebinds everything, because every view depends on the same single
        // variable.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelPolicyText = viewModel.getPolicyText();
                viewModelApprovalButtonEnabled = viewModel.getApprovalButtonEnabled();
                viewModelBackground = viewModel.getBackground();
                viewModelApprovalButtonVisible = viewModel.getApprovalButtonVisible();
                viewModelPolicyVisible = viewModel.getPolicyVisible();
                viewModelApprovalButtonColor = viewModel.getApprovalButtonColor();
                viewModelPolicyColor = viewModel.getPolicyColor();
                viewModelApprovalButtonText = viewModel.getApprovalButtonText();
                viewModelInfoClickCallbackPolicyAndroidViewViewOnClickListener = viewModel.getInfoClickCallback();
                viewModelGapVisible = viewModel.getGapVisible();
                // Reusing one listener avoids allocating a new one per bind. setValue points it at
                // the current state and returns it.
                ViewModelClickListener viewModelClickListener = this.viewModelClickListener;
                if (viewModelClickListener == null) {
                    viewModelClickListener = new ViewModelClickListener();
                    this.viewModelClickListener = viewModelClickListener;
                }
                viewModelClickCallbackRequestApprovalAndroidViewViewOnClickListener = viewModelClickListener.setValue(viewModel);
                viewModelBadgeVisible = viewModel.getBadgeVisible();
                viewModelPolicyIconValue = viewModel.getPolicyIcon();
                viewModelApprovalButtonIconValue = viewModel.getApprovalButtonIcon();
            } else {
                viewModelPolicyText = null;
                viewModelApprovalButtonEnabled = false;
                viewModelBackground = null;
                viewModelApprovalButtonVisible = false;
                viewModelPolicyVisible = false;
                viewModelApprovalButtonColor = null;
                viewModelPolicyColor = null;
                viewModelApprovalButtonText = null;
                viewModelInfoClickCallbackPolicyAndroidViewViewOnClickListener = null;
                viewModelGapVisible = false;
                viewModelClickCallbackRequestApprovalAndroidViewViewOnClickListener = null;
                viewModelBadgeVisible = false;
                viewModelPolicyIconValue = null;
                viewModelApprovalButtonIconValue = null;
            }
            // safeUnbox turns a null Integer into 0. For example, a null state yields background
            // resource 0 and colour ids of 0.
            viewModelBackgroundValue = ViewDataBinding.safeUnbox(viewModelBackground);
            viewModelApprovalButtonColorValue = ViewDataBinding.safeUnbox(viewModelApprovalButtonColor);
            viewModelPolicyColorValue = ViewDataBinding.safeUnbox(viewModelPolicyColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.gap, viewModelGapVisible);
            ViewVisibilityUtils.setBackgroundResource(this.rootLayout, viewModelBackgroundValue);
            ViewVisibilityUtils.setViewVisible(this.rootLayout, viewModelBadgeVisible);
            TextViewBindingAdapter.setText(this.policy, viewModelPolicyText);
            this.policy.setOnClickListener(viewModelInfoClickCallbackPolicyAndroidViewViewOnClickListener);
            // The tint call gets the boxed, possibly null colour, while the text colour on the
            // next line gets the unboxed value, which is 0 when null.
            TextViewUtils.setCompoundDrawableTintResId(this.policy, viewModelPolicyColor);
            TextViewStyler.setTextColorId(this.policy, viewModelPolicyColorValue);
            ViewVisibilityUtils.setViewVisible(this.policy, viewModelPolicyVisible);
            // Only the icon argument is supplied, and the other three drawable arguments stay
            // null.
            TextViewStyler.setSvgDrawableIntoTextView(this.policy, viewModelPolicyIconValue, null, null, null);
            TextViewBindingAdapter.setText(this.requestApprovalButton, viewModelApprovalButtonText);
            this.requestApprovalButton.setEnabled(viewModelApprovalButtonEnabled);
            // Null when the state is null, so the button then has no click listener.
            this.requestApprovalButton.setOnClickListener(viewModelClickCallbackRequestApprovalAndroidViewViewOnClickListener);
            TextViewUtils.setCompoundDrawableTintResId(this.requestApprovalButton, viewModelApprovalButtonColor);
            TextViewStyler.setTextColorId(this.requestApprovalButton, viewModelApprovalButtonColorValue);
            ViewVisibilityUtils.setViewVisible(this.requestApprovalButton, viewModelApprovalButtonVisible);
            TextViewStyler.setSvgDrawableIntoTextView(this.requestApprovalButton, viewModelApprovalButtonIconValue, null, null, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view model bit is replaced by the full-rebind
            // bit. Both bits trigger the same full pass anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot registered in setViewModel, so any notification on it comes
        // from the current view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ApprovalBadgeState) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Returns false for any id other than viewModel, telling the caller that this binding has
        // no such variable.
        boolean variableSet = true;
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((ApprovalBadgeState) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ApprovalBadgeState viewModel) {
        // Registering on slot 0 first moves change listening to the new object, and updates from
        // it reach onFieldChange case 0. The order that follows is store, mark dirty, notify,
        // rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public static class ViewModelClickListener implements View.OnClickListener {


        /**
         * State whose onClick receives every click this listener handles.
         */
        private ApprovalBadgeState value;

        @Override
        public void onClick(View view) {
            // Called only after setValue has set a non-null state, since a null state leaves the
            // listener unattached.
            this.value.onClick(view);
        }

        public ViewModelClickListener setValue(ApprovalBadgeState value) {
            this.value = value;
            // Returning null for a null state lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return (value == null) ? null : this;
        }
    }
}
