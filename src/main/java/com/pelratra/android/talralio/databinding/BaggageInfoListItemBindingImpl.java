/*
 * Concrete binding that pushes a BaggageLimitItem into the three views of the list item. Setting
 * the view model sets a dirty bit and requests a rebind. When executeBindings later runs, it
 * clears the flags under the lock, reads the model's image URL, label and dimensions text, and
 * applies them to the logo, name and dimensions views. With a null model all three values stay
 * null and are still passed to the views.
 */
package com.pelratra.android.talralio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;

import app.baggage.ui.BaggageLimitItem;

public class BaggageInfoListItemBindingImpl extends BaggageInfoListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public BaggageInfoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views carry binding tags, which mapBindings uses to fill indexes 0 to 3; the
        // constructor then clears each tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaggageInfoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            );
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.bagDimensions.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the current model, initially
        // null, into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh bit; it falls inside the 0x3 mask that executeBindings
                // tests.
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
        // Only the viewModel variable is accepted; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((BaggageLimitItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaggageLimitItem ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a setViewModel call during binding
            // sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String viewModelDimensionsText = null;
        java.lang.String viewModelImageUrl = null;
        app.baggage.ui.BaggageLimitItem viewModel = mViewModel;
        java.lang.String viewModelLabel = null;

        // Either bit triggers a fresh read; for example, after setViewModel dirtyFlags is 0x1, and
        // 0x1 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dimensionsText
                    viewModelDimensionsText = viewModel.getDimensionsText();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.setImageFromUrl(this.airlineLogo, viewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airlineName, viewModelLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bagDimensions, viewModelDimensionsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
