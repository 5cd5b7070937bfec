/*
 * Binds a CurrencyItem to one list row. setViewModel marks the model dirty and asks for a rebind.
 * executeBindings then sets the name and the symbol-and-code line, and passes the selected and top
 * flags to setViewVisible for the marker and the divider. A click on the details area calls the
 * current model's onClick, through a listener attached once on the full rebind. The flags are
 * swapped under a lock on this binding, so a model set during a pass gets its own pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.preferences.currency.viewmodel.CurrencyItem;

/**
 * Binds one currency row: its name, symbol and code, a marker on the selected currency and a
 * divider under the top currencies; a click selects the currency.
 */
public class CurrenciesItemBinding extends CurrencyItemBinding implements IndexedClickListener.ClickCallback {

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
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CurrenciesItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five views given to the parent class at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CurrenciesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (View) bindings[5]
            , (MaterialTextView) bindings[2]
            , (ImageView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.currencyDetails.setTag(null);
        this.name.setTag(null);
        this.symbolAndCode.setTag(null);
        this.selectedMarker.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Passes this binding as the click callback, with source id 1, the only id used here.
        mCallback1 = new IndexedClickListener(this, 1);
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
            setViewModel((CurrencyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CurrencyItem viewModel) {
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
        CurrencyItem viewModel = mViewModel;
        // 0x3L covers both bits, so a new model or a full rebind reruns the view updates.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            CharSequence viewModelName = null;
            String viewModelSubtitle = null;
            boolean viewModelSelected = false;
            boolean viewModelTop = false;
            if (viewModel != null) {
                viewModelName = viewModel.getName();
                // The subtitle is built with the root view's context, and is rebuilt on each pass
                // that sees a changed model.
                viewModelSubtitle = viewModel.getSubtitle(getRoot().getContext());
                viewModelSelected = viewModel.isSelected();
                viewModelTop = viewModel.isTop();
            }
            TextViewBindingAdapter.setText(this.name, viewModelName);
            TextViewBindingAdapter.setText(this.symbolAndCode, viewModelSubtitle);
            ViewVisibilityUtils.setViewVisible(this.selectedMarker, viewModelSelected);
            // The top currencies are set apart from the rest by a divider.
            ViewVisibilityUtils.setViewVisible(this.divider, viewModelTop);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the details area takes clicks. The listener is set on a full rebind and not
            // again for a new model.
            this.currencyDetails.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so the row acts on whatever item is bound then; with
        // none bound, the click does nothing.
        CurrencyItem viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
}
