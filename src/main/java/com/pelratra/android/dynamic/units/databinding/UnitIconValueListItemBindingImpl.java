/*
 * Connects an IconValueListUnitItemViewModel to the icon-value item views: the text gets the
 * model's localized value and a click listener, and the icon gets an image loaded from the model's
 * icon string, a visibility and a content description. Changes are recorded as bits in mDirtyFlags
 * under the instance lock, and requestRebind later runs executeBindings, which takes and clears
 * the bits and updates only the views they cover. Clicks on the text reach
 * _internalCallbackOnClick, which forwards them to whichever model is current at that moment.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.dynamic.units.BR;
import callbacks.IndexedClickListener;

public class UnitIconValueListItemBindingImpl extends UnitIconValueListItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids map, mapBindings finds each view by its binding tag instead of by resource
        // id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public UnitIconValueListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 is the root ConstraintLayout, 1 the icon and 2 the text, as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UnitIconValueListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to locate the views during mapping, so they are reset to null.
        this.mboundView0.setTag(null);
        this.value.setTag(null);
        this.valueIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new IndexedClickListener(this, 1);
        // Schedules the first full pass, which attaches the listener and shows the current model's
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 0x2 alone passes both the 0x3 and 0x2
                // tests in executeBindings and so selects every update.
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
        // Any id other than BR.viewModel returns false and the object is ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.IconValueListUnitItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.IconValueListUnitItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes text, image and visibility but skips
            // reattaching the click listener, which stays from the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change made while binding runs
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIcon = null;
        boolean viewModelIconVisible = false;
        java.lang.CharSequence viewModelLocalizedValue = null;
        // The field is read once so a concurrent setViewModel cannot mix two models within one
        // pass.
        com.pelratra.android.lorrazo.viewmodels.IconValueListUnitItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep their defaults, so the text gets null, the
                // icon a null string and visibility false.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.getIconVisible();
                    // read viewModel.localizedValue
                    viewModelLocalizedValue = viewModel.getLocalizedValue();
                }
        }
        // Example: after the constructor the flags are 0x2, so this block and the one below both
        // run; after setViewModel alone they are 0x1, 0x1 & 0x2 is 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.value.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelLocalizedValue);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.valueIcon, viewModelIcon);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.valueIcon, viewModelIconVisible);
            if (getBuildSdkInt() >= 4) {
                // The content description gets the same string that was used to load the image.
                this.valueIcon.setContentDescription(viewModelIcon);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so after setViewModel(null) a click does nothing, and a
        // newer model replaces the older one without rebinding the listener.
        com.pelratra.android.lorrazo.viewmodels.IconValueListUnitItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.onClick()
    flag mapping end*/
}
