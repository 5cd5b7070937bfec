/*
 * Binds a SubscriptionViewModel to a row holding a separator, title, description, email switch and
 * a list of child subscriptions. setViewModel marks the model dirty and asks for a rebind.
 * executeBindings then copies the texts, visibilities, switch state and child adapter from the
 * model. The switch's listener is attached once, on the full rebind that construction requests,
 * and sends each change to the current model's onToggleChanged. The dirty flags are read and
 * cleared under a lock on this binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedCheckedChangeListener;
import com.pelratra.android.BR;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionViewModel;

/**
 * Binds one subscription: its title and description, a separator above every row but the first,
 * and either its email switch or the boxes of its child subscriptions.
 */
public class CompoundSubscriptionViewLayoutBinding extends CompoundSubscriptionViewBinding implements IndexedCheckedChangeListener.CheckedChangeCallback {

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
    private final View mboundView1;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompoundSubscriptionViewLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the separator at 1, and the four views handed to the parent
        // class at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CompoundSubscriptionViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (SwitchCompat) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);
        this.toggle.setTag(null);
        this.childSubscriptions.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one this binding creates; the callback below ignores it.
        mCheckedCallback1 = new IndexedCheckedChangeListener(this, 1);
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
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionViewModel viewModel) {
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
        SubscriptionViewModel viewModel = mViewModel;
        // True after a new model or a full rebind, the two bits in 0x3L.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelTitle = null;
            String viewModelDescription = null;
            // Without a model, the separator, switch and child list all stay GONE and the texts
            // are cleared.
            int viewModelSeparatorVisibility = android.view.View.GONE;
            int viewModelToggleVisibility = android.view.View.GONE;
            int viewModelChildListVisibility = android.view.View.GONE;
            boolean viewModelToggled = false;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelDescription = viewModel.getDescription();
                viewModelSeparatorVisibility = viewModel.getSeparatorVisibility();
                viewModelToggleVisibility = viewModel.getToggleVisibility();
                viewModelChildListVisibility = viewModel.getChildListVisibility();
                // safeUnbox turns a null toggled value into false.
                viewModelToggled = ViewDataBinding.safeUnbox(viewModel.getToggled());
                // The adapter is replaced only when a model is present. With no model the list
                // keeps its last adapter but is GONE.
                this.childSubscriptions.setAdapter(viewModel.getChildAdapter());
            }
            // mboundView1 is the separator, and its visibility comes straight from the model.
            this.mboundView1.setVisibility(viewModelSeparatorVisibility);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            TextViewBindingAdapter.setText(this.description, viewModelDescription);
            // With child subscriptions the switch is hidden and their boxes are shown instead.
            this.toggle.setVisibility(viewModelToggleVisibility);
            // The adapter changes the switch only when its state differs. From the second pass on,
            // the listener is already attached and also sees that change.
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelToggled);
            this.childSubscriptions.setVisibility(viewModelChildListVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached after the first setChecked, so the model's initial state is not reported
            // back to it.
            this.toggle.setOnCheckedChangeListener(mCheckedCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton buttonView, boolean isChecked) {
        // Reads mViewModel when the switch changes, so a later setViewModel needs no new listener.
        // With no model, the change goes nowhere.
        SubscriptionViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onToggleChanged(isChecked);
        }
    }
}
