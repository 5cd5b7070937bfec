/*
 * Pushes a NameValueListUnitItemViewModel into a name/value row: both texts, the value's movement
 * method, a URL-loaded icon with its visibility flag, and click handling. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, then writes the views. Two IndexedClickListener
 * objects with source ids 1 and 2 are built once in the constructor, and _internalCallbackOnClick
 * maps both ids to the model's onClick.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel;

@SuppressWarnings({"unchecked", "RedundantCast"})
public class NameValueListItemBindingImpl extends NameValueListItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is found by id, in slot 4. Slots 0 to 3 (root, name, value, valueIcon)
        // are found through the layout's binding tags.
        sViewsWithIds.put(R.id.valuesBarrier, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click callbacks, each identified by its source id
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // mCallback15 (source 1) goes on the root row and mCallback16 (source 2) on the value text;
    // both end in viewModel.onClick().
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    // Number of Pending Variables and Invalidated Flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NameValueListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NameValueListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.value.setTag(null);
        this.valueIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new IndexedClickListener(this, 2);
        mCallback15 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is the only bit that attaches the value text's
                // click listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model; either bit passes the 0x3 test in executeBindings,
            // so all model-driven views are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Announces the BR.viewModel change to property-change listeners, then schedules the
        // rebind that runs executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.pelratra.android.lorrazo.viewmodels.NameValueListUnitItemViewModel viewModel = mViewModel;



        // Sources 1 and 2 behave the same: each calls onClick only when a model is set, so a click
        // with no model does nothing, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setViewModel during binding
            // sets fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NameValueListUnitItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelGetName = null;
        boolean viewModelValueIconVisible = false;
        java.lang.String viewModelGetValueIcon = null;
        boolean viewModelIsClickable = false;
        java.lang.CharSequence viewModelGetValue = null;
        android.text.method.MovementMethod viewModelMovementMethod = null;

        // With a null view model the locals keep their null or false defaults, and the block below
        // writes those defaults into every bound view.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getMovementMethod()
            viewModelMovementMethod = viewModel.getMovementMethod();
            // read viewModel.getValueIcon()
            viewModelGetValueIcon = viewModel.getValueIcon();
            // read viewModel.getValueIconVisible()
            viewModelValueIconVisible = viewModel.getValueIconVisible();
            // read viewModel.getName()
            viewModelGetName = viewModel.getName();
            // read viewModel.isClickable()
            viewModelIsClickable = viewModel.isClickable();
            // read viewModel.getValue()
            viewModelGetValue = viewModel.getValue();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The root keeps listener mCallback15, while isClickable() decides whether the row is
            // clickable.
            ViewBindingAdapter.setClickListener(this.mboundView0, mCallback15, viewModelIsClickable);
            TextViewBindingAdapter.setText(this.name, viewModelGetName);
            TextViewBindingAdapter.setText(this.value, viewModelGetValue);
            TextViewUtils.setTextViewMovementMethod(this.value, viewModelMovementMethod);
            ImageBindings.setImageFromUrl(this.valueIcon, viewModelGetValueIcon);
            ViewVisibilityUtils.setViewVisible(this.valueIcon, viewModelValueIconVisible);
            // The icon's content description takes the value text, behind a build SDK level check.
            if (getBuildSdkInt() >= 4) {
                this.valueIcon.setContentDescription(viewModelGetValue);
            }
        }
        // Runs only on a 0x2 pass, which includes the constructor's invalidateAll. A later
        // setViewModel sets only 0x1 and leaves this listener as it is; the listener reads
        // mViewModel at click time anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.value.setOnClickListener(mCallback16);
        }
    }
}
