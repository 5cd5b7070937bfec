/*
 * Binds one PaymentCardItem onto a card row. It shows the brand logo, card number and name on
 * card, shows or hides the primary badge, and forwards taps on the root layout back to the item.
 * Setting the item raises dirty bit 0x1 and invalidateAll sets bit 0x2; both paths call
 * requestRebind. executeBindings later takes the flags under a lock, clears them, reads every item
 * property and writes all five view updates together. The click listener is created once and
 * pointed at each newly bound item.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.payments.adapter.PaymentCardItem;

public class PaymentCardBinding extends PaymentCardBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The arrow view has no binding expression, so it is found by its id and placed in slot 5.
        // The constructor passes slot 5 as the first ImageView to the base class.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.arrow, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // OnClickListener, created on the first bind with a view model
    private ViewModelClickListener mViewModelClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PaymentCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 6 covers the indices 0 to 5 that the private constructor reads from the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange below can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        this.ivCardLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCardNumber.setTag(null);
        this.tvNameOnCard.setTag(null);
        this.tvPrimaryTag.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled without anyone calling
        // setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings
                // refresh every view. Its 0x3 mask accepts either bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the id of the viewModel variable
        if (56 == variableId) {
            setViewModel((PaymentCardItem) variable);
        }
        else {
            // Any other id is rejected and the view model stays as it was.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentCardItem ViewModel) {
        // The field is stored before the dirty bit is raised, so a rebind triggered by the flag
        // reads the new item.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setViewModel arriving during
            // the bind therefore sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null item produces: null texts, drawable id 0, badge hidden
        // and no click listener.
        String viewModelNameOnCard = null;
        int viewModelBrandDrawableId = 0;
        String viewModelCardNumber = null;
        boolean viewModelPrimaryBadgeVisible = false;
        PaymentCardItem viewModel = mViewModel;
        PaymentCardBinding.ViewModelClickListener viewModelClickListenerAndViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nameOnCard
                    viewModelNameOnCard = viewModel.getNameOnCard();
                    // read viewModel.brandDrawableId
                    viewModelBrandDrawableId = viewModel.getBrandDrawableId();
                    // read viewModel.primaryBadgeVisible
                    viewModelPrimaryBadgeVisible = viewModel.getPrimaryBadgeVisible();
                    // read viewModel.cardNumber
                    viewModelCardNumber = viewModel.getCardNumber();
                        if (mViewModelClickListener == null) {
                            mViewModelClickListener = new ViewModelClickListener();
                        }
                        // The listener is reused and only retargeted. Because viewModel is
                        // non-null here, setValue returns the listener itself.
                        viewModelClickListenerAndViewModel = mViewModelClickListener.setValue(viewModel);
                }
        }
        // Both bits share one mask, so any change rewrites all five view updates at once rather
        // than only the property that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.ivCardLogo, viewModelBrandDrawableId);
            // A null listener, from a null item, removes tap handling from the root.
            this.mboundView0.setOnClickListener(viewModelClickListenerAndViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNumber, viewModelCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameOnCard, viewModelNameOnCard);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvPrimaryTag, viewModelPrimaryBadgeVisible);
        }
    }
    /**
     * Holds the item the next tap is forwarded to. Retargeting happens in place, so all binds
     * share this one instance.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private PaymentCardItem value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
        public ViewModelClickListener setValue(PaymentCardItem value) {
            this.value = value;
            // Returns null for a null item so the caller installs no listener at all.
            return value == null ? null : this;
        }
    }
}
