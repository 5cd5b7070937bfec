/*
 * Writes a PropertyTypeBadgeViewModel into the badge layout: the view model's visibility goes to
 * the LinearLayout root and its title to the badgeText TextView. Setting the view model, directly
 * or through setVariable, marks a dirty bit and requests a rebind. executeBindings later reads the
 * flags and, if a view model change or a full rebind is pending, copies both values to the views.
 * A null view model hides the root and clears the text.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel;

/**
 * Binds the property type badge of a hotel result: the type, shown as the view model says.
 */
public class HotelPropertyTypeBadgeBindingImpl extends HotelPropertyTypeBadgeBinding {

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
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelPropertyTypeBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views, the root at index 0 and the badge text at index 1, which
        // is the order the constructor relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HotelPropertyTypeBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find both views.
        this.mboundView0.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit; executeBindings treats it like a view model change
            // because its mask 0x3L covers both bits.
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
        // Only BR.viewModel is accepted, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false, telling the caller the variable is not
        // in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PropertyTypeBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PropertyTypeBadgeViewModel viewModel) {
        // The field is stored before the flag is set, so the rebind that follows sees the new view
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both values in this pass come from the same view model.
        PropertyTypeBadgeViewModel viewModel = mViewModel;
        // True after setViewModel (0x1) or invalidateAll (0x2). For example, flags 0x2 give 0x2 &
        // 0x3 = 2, so the views are rewritten even when the view model did not change.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // Defaults for a null view model: the root is GONE and the text is set to null.
            int viewModelVisibility = View.GONE;
            String viewModelTitle = null;
            if (viewModel != null) {
                viewModelVisibility = viewModel.getVisibility();
                viewModelTitle = viewModel.getTitle();
            }
            this.mboundView0.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.badgeText, viewModelTitle);
        }
    }
}
