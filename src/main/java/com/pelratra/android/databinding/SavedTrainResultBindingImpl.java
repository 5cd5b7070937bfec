/*
 * Binds a SavedTrainResultUiModel to a saved train result row: a business trip badge, a container
 * of transit legs, operator, price and provider texts, and a saved badge image. The view model
 * arrives through setViewModel or setVariable and marks bit 0x2. Its ApprovalBadgeState is
 * registered in observable slot 0 during each bind, so changes to that state alone mark bit 0x1
 * through onFieldChange. executeBindings snapshots and clears the dirty mask, rereads only what
 * the set bits require and pushes it through binding helpers. The saved badge's click listener is
 * a reused SavedBadgeClickListener that points at the current view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SavedTrainResultBindingImpl extends SavedTrainResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    // listeners
    @Nullable
    private SavedBadgeClickListener savedBadgeClickListener;

    public SavedTrainResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: bindings[0] is the root ConstraintLayout, and the other
        // six go to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SavedTrainResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, and it is used for the business trip badge state, not
        // for the view model itself.
        super(bindingComponent, root, 1
            , (com.pelratra.android.businesstrip.BusinessTripBadge) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            );
        this.businessBadge.setTag(null);
        this.legsContainer.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.savedBadge.setTag(null);
        this.textOperator.setTag(null);
        this.textPrice.setTag(null);
        this.textProvider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks executeBindings uses (0x7 and 0x6), so a full
                // invalidation rebinds every view.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((saved.trains.ui.SavedTrainResultUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable saved.trains.ui.SavedTrainResultUiModel ViewModel) {
        // The view model itself is not registered for notifications; only its badge state is, and
        // that happens inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new view model rereads every value, including the
            // badge state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessTripBadgeViewModel((com.pelratra.android.businesstrip.ApprovalBadgeState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBusinessTripBadgeViewModel(com.pelratra.android.businesstrip.ApprovalBadgeState ViewModelBusinessTripBadgeViewModel, int fieldId) {
        // Any notification id other than 0 from the badge state is ignored and returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock lets a notification during binding
            // schedule a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        saved.trains.ui.SavedTrainResultUiModel viewModel = mViewModel;
        java.lang.CharSequence viewModelCarrierNameTextContent = null;
        boolean viewModelIsProviderVisible = false;
        int viewModelSavedBadgeDrawable = 0;
        java.lang.CharSequence viewModelPriceText = null;
        SavedBadgeClickListener viewModelSavedBadgeListener = null;
        int viewModelCarrierNameHighlightedContentStyle = 0;
        java.util.List<com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel> viewModelLegs = null;
        boolean viewModelSavedBadgeVisible = false;
        java.lang.CharSequence viewModelProviderText = null;
        java.lang.CharSequence viewModelCarrierNameHighlightedContent = null;
        com.pelratra.android.businesstrip.ApprovalBadgeState viewModelBusinessTripBadgeViewModel = null;
        java.lang.CharSequence viewModelSavedBadgeContentDescription = null;

        // Example: after a badge state change only 0x1 is set. Then 0x1 & 0x7 is nonzero but 0x1 &
        // 0x6 is zero, so only the badge state is reread, registered again and passed to
        // businessBadge.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model every local keeps its default: null texts, legs and
                // listener, 0 for the drawable and the style, and false for both visibility flags.
                if (viewModel != null) {
                    // read viewModel.carrierNameTextContent
                    viewModelCarrierNameTextContent = viewModel.getCarrierNameTextContent();
                    // read viewModel.isProviderVisible
                    viewModelIsProviderVisible = viewModel.isProviderVisible();
                    // read viewModel.savedBadgeDrawable
                    viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                    // read viewModel.priceText
                    viewModelPriceText = viewModel.getPriceText();
                    // A single listener object is created lazily and reused across binds, and
                    // setValue points it at the current view model. setValue returns the listener
                    // only for a non-null model, so any listener attached to savedBadge has a
                    // model to call.
                    savedBadgeClickListener = savedBadgeClickListener == null ? new SavedBadgeClickListener() : savedBadgeClickListener;
                    viewModelSavedBadgeListener = savedBadgeClickListener.setValue(viewModel);
                    // read viewModel.carrierNameHighlightedContentStyle
                    viewModelCarrierNameHighlightedContentStyle = viewModel.getCarrierNameHighlightedContentStyle();
                    // read viewModel.legs
                    viewModelLegs = viewModel.getLegs();
                    // read viewModel.savedBadgeVisible
                    viewModelSavedBadgeVisible = viewModel.getSavedBadgeVisible();
                    // read viewModel.providerText
                    viewModelProviderText = viewModel.getProviderText();
                    // read viewModel.carrierNameHighlightedContent
                    viewModelCarrierNameHighlightedContent = viewModel.getCarrierNameHighlightedContent();
                    // read viewModel.savedBadgeContentDescription
                    viewModelSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                }
            }

                if (viewModel != null) {
                    // read viewModel.businessTripBadgeViewModel
                    viewModelBusinessTripBadgeViewModel = viewModel.getBusinessTripBadgeViewModel();
                }
                // Runs on every pass that touches the view model, so slot 0 follows whichever
                // badge state object is currently returned, and that object's changes mark bit
                // 0x1.
                updateRegistration(0, viewModelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                this.businessBadge.setViewModel(viewModelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // populateLegs receives the legs container and the list, which is null when there is
            // no view model.
            com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel.populateLegs(this.legsContainer, viewModelLegs);
            this.savedBadge.setOnClickListener(viewModelSavedBadgeListener);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.savedBadge, viewModelSavedBadgeDrawable);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.savedBadge, viewModelSavedBadgeVisible);
            // The operator text combines the full carrier text with its highlighted part and the
            // int style read from the view model.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setHighlightedSpannable(this.textOperator, viewModelCarrierNameTextContent, viewModelCarrierNameHighlightedContent, viewModelCarrierNameHighlightedContentStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, viewModelPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProvider, viewModelProviderText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.textProvider, viewModelIsProviderVisible);
            // The content description is applied only when getBuildSdkInt() is at least 4; the
            // other setters in this block run without such a check.
            if(getBuildSdkInt() >= 4) {
                this.savedBadge.setContentDescription(viewModelSavedBadgeContentDescription);
            }
        }
    }
    // Listener Stub Implementations
    public static class SavedBadgeClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned by setValue; the listener is attached only while this holds a non-null model.
         */
        private saved.trains.ui.SavedTrainResultUiModel value;
        @Override
        public void onClick(android.view.View view) { 
            this.value.onSavedBadgeClicked(view); 
        }
        public SavedBadgeClickListener setValue(saved.trains.ui.SavedTrainResultUiModel value) { 
            this.value = value; 
            // Returning null for a null model makes the caller attach no listener at all, rather
            // than one whose onClick has no model to call.
            return value == null ? null : this; 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.businessTripBadgeViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
