/*
 * Fills a policy row from a CarPolicyItem. The row holds an ImageView with the policy icon and a
 * TextView with its name, and both are tinted with a colour the item computes from a Context.
 * setViewModel stores the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings, run
 * later, reads and applies everything when either bit is pending. The item is not observed, so
 * changes inside it show only after the item is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.details.car.CarPolicyItem;

/**
 * Binds one policy of a rental provider: its name and the icon of its quality, both in the
 * quality's colour.
 */
public class ElvavoCarDetailsProviderPolicyItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private CarPolicyItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoCarDetailsProviderPolicyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root row, 1 the icon and 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvavoCarDetailsProviderPolicyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CarPolicyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CarPolicyItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CarPolicyItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setViewModel during the pass leaves
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        CarPolicyItem viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelPolicyName = null;
            int viewModelPolicyIcon = 0;
            // With a null item the icon resource stays 0 and the name stays null, and both are
            // still applied below. The text colour and icon tint are left as the previous item set
            // them.
            if (viewModel != null) {
                viewModelPolicyName = viewModel.getPolicyName();
                viewModelPolicyIcon = viewModel.getPolicyIcon();
                // The icon and the text take the colour of the policy's quality.
                this.mboundView2.setTextColor(viewModel.getPolicyTextColor(getRoot().getContext()));
                // The same colour is fetched again for the icon, and setColorFilter tints the
                // drawable with it, so the icon matches the text.
                this.mboundView1.setColorFilter(viewModel.getPolicyTextColor(getRoot().getContext()));
            }
            ImageBindings.setAndroidImageSource(this.mboundView1, viewModelPolicyIcon);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPolicyName);
        }
    }
}
