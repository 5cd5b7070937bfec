/*
 * Applies a PromoCardUnitViewModel to the promo card. It sets the texts and visibility of label,
 * title, description and button, the button's background and text colour resources, the unit's
 * visibility, and the image view's background and images. Button clicks go through an
 * IndexedClickListener to _internalCallbackOnClick, which calls onButtonClick on the current view
 * model. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock, reads every value once and writes
 * them in one pass. The listener is attached only when the full-rebind bit is set.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel;
import callbacks.IndexedClickListener;

public class PromoCardBindingImpl extends PromoCardBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image card and the divider get fixed slots 6 and 7 by id. executeBindings never
        // writes to either of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }

    // 0x1: viewModel changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public PromoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 label, 2 title, 3 imageView, 4 description, 5
        // button, 6 image card and 7 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: for example, button comes from
        // slot 5 and title from slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Only the six views that receive data have their tags reset. The image card and divider
        // are located by id and are left untouched.
        this.button.setTag(null);
        this.description.setTag(null);
        this.dynamicUnit.setTag(null);
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new IndexedClickListener(this, 1);
        // The listener is created before this call, so the first full pass, which tests bit 0x2,
        // can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit. It matches both the 0x2 listener test and the
                // 0x3 value test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and a lone 0x1 from
            // setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids return false. A value of the wrong type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromoCardUnitViewModel ViewModel) {
        // The field is written before the bit is set, so both the rebind and any click that
        // follows see the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1: the values are refreshed, but the button listener is not re-attached
            // by this call alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so this never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under one lock, so a concurrent setViewModel leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonText = null;
        boolean viewModelButtonVisible = false;
        boolean viewModelUnitVisible = false;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelLabel = null;
        boolean viewModelLabelVisible = false;
        java.lang.Integer viewModelButtonTextColorResId = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelResizableImageUrl = null;
        int viewModelButtonTextColorResIdGetValue = 0;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        // Read once, so every value in this pass comes from the same view model even if mViewModel
        // is replaced meanwhile.
        com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel viewModel = mViewModel;
        boolean viewModelTitleVisible = false;
        boolean viewModelDescriptionVisible = false;
        java.lang.Integer viewModelButtonBgResId = null;
        int viewModelButtonBgResIdGetValue = 0;
        java.lang.String viewModelStaticImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all strings, the drawable and both Integer resource ids
                // stay null, and every visibility flag stays false.
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                    // read viewModel.buttonVisible
                    viewModelButtonVisible = viewModel.getButtonVisible();
                    // read viewModel.unitVisible
                    viewModelUnitVisible = viewModel.getUnitVisible();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.buttonTextColorResId
                    viewModelButtonTextColorResId = viewModel.getButtonTextColorResId();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.resizableImageUrl
                    viewModelResizableImageUrl = viewModel.getResizableImageUrl();
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.buttonBgResId
                    viewModelButtonBgResId = viewModel.getButtonBgResId();
                    // read viewModel.staticImageUrl
                    viewModelStaticImageUrl = viewModel.getStaticImageUrl();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonTextColorResId)
                viewModelButtonTextColorResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonTextColorResId);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonBgResId)
                viewModelButtonBgResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonBgResId);
        }
        // Checked separately from the value block because the listener depends only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback8);
        }
        // Either bit refreshes every view. For example, dirtyFlags 0x1 gives 0x1 & 0x3 = 0x1,
        // which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelButtonText);
            // safeUnbox maps a null buttonBgResId to 0, so with no view model or a null id this
            // call receives 0.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setBackgroundResource(this.button, viewModelButtonBgResIdGetValue);
            // A null buttonTextColorResId likewise arrives here as 0.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.button, viewModelButtonTextColorResIdGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.button, viewModelButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.description, viewModelDescriptionVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
            // The background drawable is set before the image calls, and all three target the same
            // imageView in this order.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setBackgroundDrawable(this.imageView, viewModelBackgroundDrawable);
            // imageUrl goes to setImageFromUrl. The static and resizable URLs go separately to
            // setImageUrl on the next line.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.imageView, viewModelImageUrl);
            // Only the first two URL arguments carry values; all eight remaining parameters are
            // passed as null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.imageView, viewModelStaticImageUrl, viewModelResizableImageUrl, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.label, viewModelLabelVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.title, viewModelTitleVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.lorrazo.viewmodels.PromoCardUnitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A button click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Every sourceId reaches this call. This binding creates only one listener (id 1), so
            // sourceId is not checked.
            viewModel.onButtonClick();
        }
    }
}
