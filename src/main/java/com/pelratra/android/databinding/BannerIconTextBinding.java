/*
 * Binds a banner row with an icon and a line of text to a BannerViewModel, pushing the view
 * model's icon URL into the ImageView and its text into the MaterialTextView. Setting the view
 * model or invalidating marks bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, then refreshes both views if either bit was set.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import banners.BannerViewModel;

public class BannerIconTextBinding extends BannerItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full refresh. The
     * constructor's invalidateAll call overwrites this initial value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BannerIconTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three tagged views fill slots 0 to 2 of the array, and the constructor casts them by
        // that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BannerIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, so onFieldChange never has a case
        // to handle and always reports no change.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because the 0x3 mask in executeBindings
            // also covers the 0x1 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 56 leaves the binding untouched and returns false, so the caller knows
        // the variable does not belong to this layout.
        if (56 == variableId) {
            setViewModel((BannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BannerViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        java.lang.String viewModelIconUrl = null;
        BannerViewModel viewModel = mViewModel;

        // The mask 0x3 matches either bit. For example, setViewModel sets 0x1, and 0x1 & 0x3 is
        // nonzero, so both views are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model both locals stay null, and null is passed on to the image and
            // text setters.
            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.getText();
                // read viewModel.iconUrl
                viewModelIconUrl = viewModel.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.mboundView1, viewModelIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
    }

}
