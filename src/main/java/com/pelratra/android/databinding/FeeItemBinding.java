/*
 * Concrete binding for a fare row: it maps seven views out of the root, passes four of them to
 * BaggageInfoSectionFeatureRowBinding, and copies a FareRowUiModel's values onto icons, texts and
 * visibilities. One dirty-flag word records pending work, with bit 0x1 for a new view model and
 * 0x2 for invalidateAll. setViewModel and invalidateAll set a bit and request a rebind.
 * executeBindings later reads and clears the flags under the lock, reads each model getter once,
 * and writes all views together. No observable fields are tracked, so onFieldChange always returns
 * false.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.flight.FareRowUiModel;

public class FeeItemBinding extends BaggageInfoSectionFeatureRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the barrier is found by its id and put into slot 6 of the bindings array, while
     * mapBindings fills the other slots from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconsBarrier, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Starts with every bit set, but the constructor's invalidateAll soon replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeeItemBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The 7 is the size of the bindings array, meaning slots 0 to 6, and it must match the
        // highest index read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Slots 3, 6, 1 and 2 go to the parent
        // constructor in the order of its parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );
        // Clearing the tags mapBindings used to find the views leaves only the root tag, which
        // setRootTag then points at this binding.
        this.currencyBackground.setTag(null);
        this.largeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.smallIcon.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings writes every view from the current model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, yet any bit inside the 0x3 mask triggers the same
                // full update.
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
        // 56 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.flight.FareRowUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FareRowUiModel ViewModel) {
        // The field is written outside the lock and only the flag update is locked, so
        // executeBindings reads the model after taking the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        // This only schedules executeBindings and does not run it, so several setters in a row end
        // in a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a set made during this pass
        // leaves a new bit and causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.elvavo.results.details.flight.FareRowUiModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.itemVisibility
        int viewModelItemVisibility = 0;
        // viewModel.feeText
        java.lang.String viewModelFeeText = null;
        // viewModel.getLargeIconResId()
        int viewModelLargeIconResId = 0;
        // viewModel.getSmallIconResId()
        int viewModelSmallIconResId = 0;
        // viewModel.getSmallIconVisibility()
        int viewModelSmallIconVisibility = 0;
        // viewModel.smallIconTint
        java.lang.Integer viewModelSmallIconTint = null;
        // viewModel.getLargeIconTint()
        int viewModelLargeIconTint = 0;
        // viewModel.getCurrencyVisibility()
        int viewModelCurrencyVisibility = 0;
        // viewModel.currencyText
        java.lang.CharSequence viewModelCurrencyText = null;

        // With no dirty bit, the null flag stays false, so nothing is read and the write block
        // below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelJavaLangObjectNull = viewModel != null;
        }


        // A null model leaves every local at its default: ints 0, text and tint null. For example,
        // setViewModel(null) sets 0x1 and the block below still runs, setting each visibility to
        // 0, which is View.VISIBLE, and each text to null.
        if (viewModelJavaLangObjectNull) {
            // read viewModel.itemVisibility
            viewModelItemVisibility = viewModel.getItemVisibility();
            // read viewModel.feeText
            viewModelFeeText = viewModel.getFeeText();
            // read viewModel.getLargeIconResId()
            viewModelLargeIconResId = viewModel.getLargeIconResId();
            // read viewModel.getSmallIconResId()
            viewModelSmallIconResId = viewModel.getSmallIconResId();
            // read viewModel.getSmallIconVisibility()
            viewModelSmallIconVisibility = viewModel.getSmallIconVisibility();
            // read viewModel.smallIconTint
            viewModelSmallIconTint = viewModel.getSmallIconTint();
            // read viewModel.getLargeIconTint()
            viewModelLargeIconTint = viewModel.getLargeIconTint();
            // read viewModel.getCurrencyVisibility()
            viewModelCurrencyVisibility = viewModel.getCurrencyVisibility();
            // read viewModel.currencyText
            viewModelCurrencyText = viewModel.getCurrencyText();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.currencyBackground.setVisibility(viewModelCurrencyVisibility);
            // The currency background takes the small icon's tint, because the model has no tint
            // of its own for the currency background.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.currencyBackground, viewModelSmallIconTint);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.largeIcon, viewModelLargeIconResId);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.largeIcon, viewModelLargeIconTint);
            this.mboundView0.setVisibility(viewModelItemVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCurrencyText);
            // The currency text and the currency background share getCurrencyVisibility, so they
            // always show or hide together.
            this.mboundView4.setVisibility(viewModelCurrencyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeeText);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.smallIcon, viewModelSmallIconResId);
            this.smallIcon.setVisibility(viewModelSmallIconVisibility);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.smallIcon, viewModelSmallIconTint);
        }
    }
}
