/*
 * Shows the title of a CurrencyHeaderItem in one TextView. setViewModel subscribes to the item and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. Either bit makes the next executeBindings
 * pass call getTitle with the root view's Context and write the result into currencyHeader.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.preferences.currency.viewmodel.CurrencyHeaderItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CurrencyHeaderBindingImpl extends CurrencyHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CurrencyHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CurrencyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.currencyHeader.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, and this call replaces
        // that with 0x2 before scheduling the first bind. So the text is bound once even before
        // any item is set, and is null until one arrives.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and leaves the binding untouched.
        if (56 == variableId) {
            setViewModel((CurrencyHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CurrencyHeaderItem ViewModel) {
        // Registering the item as local field 0 routes its change notifications to onFieldChange.
        // Passing a different item, or null, replaces the earlier registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CurrencyHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CurrencyHeaderItem ViewModel, int fieldId) {
        // Only field id 0 marks the item dirty. Returning true lets the base class schedule a
        // rebind, while any other id returns false and the text stays as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change that lands during
        // this pass sets fresh bits and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetTitleMboundView0 = null;
        com.pelratra.android.preferences.currency.viewmodel.CurrencyHeaderItem viewModel = mViewModel;

        // Mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the title is read again. A null item leaves the string null, and that null
        // is what the view receives.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle(getRoot().getContext())
                    viewModelGetTitleMboundView0 = viewModel.getTitle(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.currencyHeader, viewModelGetTitleMboundView0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
