/*
 * Binds a payment-methods screen layout to a PaymentMethodsViewModel. The view model's LiveData
 * values drive the empty state, loading indicator, list and page description. Setters and LiveData
 * observers only set bits in mDirtyFlags and request a rebind; executeBindings later takes a
 * snapshot of those bits and updates only the views tied to them. Bit 0x20 (view model replaced)
 * and bit 0x40 (invalidateAll) appear in every mask, so either one refreshes every view. All reads
 * and writes of mDirtyFlags happen under the instance lock, so changes that arrive during a
 * binding pass set new bits for the next pass.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPaymentMethodsBindingImpl extends FragmentPaymentMethodsBinding  {

    /**
     * No included layouts are declared, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no extra id-to-index table is supplied; the eight views are located only
     * through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private AddPaymentMethodClickListener mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener;

    public FragmentPaymentMethodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array mapBindings fills, one slot per bound view;
        // slots 0 to 7 are read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, and it matches
        // localFieldId cases 0 to 4 in onFieldChange; the array indices must match the order the
        // superclass constructor expects.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each view's tag after mapping removes the binding markers that mapBindings used
        // to find the views.
        this.btnEmptyStateAddPaymentMethod.setTag(null);
        this.ivEmptyState.setTag(null);
        this.loading.setTag(null);
        // Slot 0 is the root ConstraintLayout, which the superclass is not given, so it is kept in
        // this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPaymentMethods.setTag(null);
        this.tvEmptyStateDescription.setTag(null);
        this.tvEmptyStateTitle.setTag(null);
        this.tvPageDescription.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so that the first binding pass fills every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are replaced by 0x40, which
                // every mask in executeBindings already includes.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the view model id 56; any other id leaves the binding unchanged
        // and reports false.
        boolean variableSet = true;
        // 56: id of the viewModel variable
        if (56 == variableId) {
            // A variable of another type would fail here with ClassCastException.
            setViewModel((com.pelratra.android.profile.payments.PaymentMethodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.payments.PaymentMethodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask, so a new view model re-reads all LiveData,
            // re-registers observers and rebinds the click listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration in
        // executeBindings, so slot n here must match slot n there, and bit 1 << n is set for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapterItems((androidx.lifecycle.MutableLiveData<java.util.List<app.payments.adapter.PaymentCardItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateViewsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPaymentMethodsDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelPaymentMethodsListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 (whole value changed) marks the item list dirty; other ids return false so no
     * rebind is requested.
     */
    private boolean onChangeViewModelAdapterItems(androidx.lifecycle.MutableLiveData<java.util.List<app.payments.adapter.PaymentCardItem>> ViewModelAdapterItems, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateViewsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyStateViewsVisible, int fieldId) {
        // Same pattern for slot 1: only a whole-value change sets bit 0x2, which triggers the 0x62
        // blocks for the four empty-state views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodsDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPaymentMethodsDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodsListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPaymentMethodsListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock; a LiveData change during this pass then
        // sets a fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<app.payments.adapter.PaymentCardItem>> viewModelAdapterItems = null;
        java.util.List<app.payments.adapter.PaymentCardItem> viewModelAdapterItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyStateViewsVisible = null;
        android.view.View.OnClickListener viewModelAddPaymentMethodClickAndroidViewViewOnClickListener = null;
        int viewModelEmptyStateImage = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelPaymentMethodsDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentMethodsListVisible = null;
        java.lang.CharSequence viewModelPaymentMethodsDescriptionGetValue = null;
        java.lang.Boolean viewModelEmptyStateViewsVisibleGetValue = null;
        int viewModelEmptyStateImageMarginEnd = 0;
        // Reading the field once keeps every block in this pass on the same view model, even if
        // setViewModel runs at the same time.
        com.pelratra.android.profile.payments.PaymentMethodsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPaymentMethodsListVisibleGetValue = null;
        float viewModelEmptyStateImageVerticalBias = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisible = null;
        java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;

        // Listener, image, vertical bias and end margin are not LiveData, so they are re-read only
        // on a new view model or a full invalidate; with a null view model they stay null and 0.
        if ((dirtyFlags & 0x60L) != 0) {

                // The single AddPaymentMethodClickListener is created lazily and reused, and only
                // its target view model is swapped.
                if (viewModel != null) {
                    // read viewModel::addPaymentMethodClick
                    viewModelAddPaymentMethodClickAndroidViewViewOnClickListener = (((mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener == null) ? (mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener = new AddPaymentMethodClickListener()) : mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.emptyStateImage
                    viewModelEmptyStateImage = viewModel.getEmptyStateImage();
                    // read viewModel.emptyStateImageVerticalBias
                    viewModelEmptyStateImageVerticalBias = viewModel.getEmptyStateImageVerticalBias();
                    // read viewModel.emptyStateImageMarginEnd
                    viewModelEmptyStateImageMarginEnd = viewModel.getEmptyStateImageMarginEnd();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapterItems
                    viewModelAdapterItems = viewModel.getAdapterItems();
                }
                // Re-registering each pass moves the slot-0 observer to the LiveData the current
                // view model returns; for example, a new adapter list sets 0x1, so only this block
                // and the 0x61 block below run.
                updateLiveDataRegistration(0, viewModelAdapterItems);


                // A null LiveData or a LiveData with no value leaves the list null when it is
                // passed to bindAdapterItems.
                if (viewModelAdapterItems != null) {
                    // read viewModel.adapterItems.getValue()
                    viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                }
        }
        // Same read, register and getValue sequence for slot 1; slots 2, 3 and 4 below follow it
        // with masks 0x64, 0x68 and 0x70.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyStateViewsVisible
                    viewModelEmptyStateViewsVisible = viewModel.getEmptyStateViewsVisible();
                }
                updateLiveDataRegistration(1, viewModelEmptyStateViewsVisible);


                if (viewModelEmptyStateViewsVisible != null) {
                    // read viewModel.emptyStateViewsVisible.getValue()
                    viewModelEmptyStateViewsVisibleGetValue = viewModelEmptyStateViewsVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.paymentMethodsDescription
                    viewModelPaymentMethodsDescription = viewModel.getPaymentMethodsDescription();
                }
                updateLiveDataRegistration(2, viewModelPaymentMethodsDescription);


                if (viewModelPaymentMethodsDescription != null) {
                    // read viewModel.paymentMethodsDescription.getValue()
                    viewModelPaymentMethodsDescriptionGetValue = viewModelPaymentMethodsDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.paymentMethodsListVisible
                    viewModelPaymentMethodsListVisible = viewModel.getPaymentMethodsListVisible();
                }
                updateLiveDataRegistration(3, viewModelPaymentMethodsListVisible);


                if (viewModelPaymentMethodsListVisible != null) {
                    // read viewModel.paymentMethodsListVisible.getValue()
                    viewModelPaymentMethodsListVisibleGetValue = viewModelPaymentMethodsListVisible.getValue();
                }
        }
        // Slot 4's Boolean feeds only the loading layout's visibility.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingViewVisible
                    viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                }
                updateLiveDataRegistration(4, viewModelLoadingViewVisible);


                if (viewModelLoadingViewVisible != null) {
                    // read viewModel.loadingViewVisible.getValue()
                    viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                }
        }
        // View updates run after all values are read, and each block uses the same mask as its
        // read block, so a view is only touched when its source bit is set.
        if ((dirtyFlags & 0x60L) != 0) {

            this.btnEmptyStateAddPaymentMethod.setOnClickListener(viewModelAddPaymentMethodClickAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImage);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBias);
            // Only the argument right after the view carries a value, the end margin from the view
            // model; the other five slots are passed as null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setMargins(this.ivEmptyState, null, viewModelEmptyStateImageMarginEnd, null, null, null, null);
        }
        // Title, description, image and button of the empty state share one Boolean, so they
        // always switch visibility together.
        if ((dirtyFlags & 0x62L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.btnEmptyStateAddPaymentMethod, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.ivEmptyState, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvEmptyStateDescription, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvEmptyStateTitle, viewModelEmptyStateViewsVisibleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, viewModelLoadingViewVisibleGetValue);
        }
        // The list and the page description share visibility; the description's text comes
        // separately from slot 2 under mask 0x64.
        if ((dirtyFlags & 0x68L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.rvPaymentMethods, viewModelPaymentMethodsListVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvPageDescription, viewModelPaymentMethodsListVisibleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The three trailing nulls leave the other bindAdapterItems parameters unset.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.rvPaymentMethods, viewModelAdapterItemsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The text may be null when the description LiveData or the view model is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPageDescription, viewModelPaymentMethodsDescriptionGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapterItems
        flag 1 (0x2L): viewModel.emptyStateViewsVisible
        flag 2 (0x4L): viewModel.paymentMethodsDescription
        flag 3 (0x8L): viewModel.paymentMethodsListVisible
        flag 4 (0x10L): viewModel.loadingViewVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    public static class AddPaymentMethodClickListener implements android.view.View.OnClickListener{
        /**
         * Target of clicks; replaced on every view-model rebind rather than creating a new
         * listener.
         */
        private com.pelratra.android.profile.payments.PaymentMethodsViewModel value;
        public AddPaymentMethodClickListener setValue(com.pelratra.android.profile.payments.PaymentMethodsViewModel value) {
            this.value = value;
            // Returning null for a null view model would give the button no listener; in this
            // class setValue is only called with a non-null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model that was current at the last rebind.
            this.value.addPaymentMethodClick(arg0); 
        }
    }
}
