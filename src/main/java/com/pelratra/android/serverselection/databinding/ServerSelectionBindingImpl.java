/*
 * Binds the server selection screen to a ServerSelectionViewModel. The model exposes LiveData for
 * the server options, the environments, their visibility, the loading view, the custom server form
 * and whether select is enabled. executeBindings registers each under its own local id, and
 * onFieldChange turns a change in any of them into a dirty bit and a new pass. Four included form
 * field bindings sit inside the custom form; invalidation, pending checks, the lifecycle owner and
 * execution are all passed down to them, and their models are set only when the model itself is
 * new or everything is rebound.
 */
package com.pelratra.android.serverselection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.databinding.KayakFormFieldBinding;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem;
import com.pelratra.android.serverselection.ui.ServerSelectionViewModel;
import java.util.List;

/**
 * Binds the server selection screen: the environments (admin), the server options, a loading view,
 * and the select button, enabled once a choice is made.
 */
public class ServerSelectionBindingImpl extends ServerSelectionBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The custom server form (slot 5) holds four form fields, in slots 6 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5, new String[]{"kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field"},
                new int[]{6, 7, 8, 9}, new int[]{com.pelratra.android.appbase.R.layout.kayak_form_field, com.pelratra.android.appbase.R.layout.kayak_form_field,
                        com.pelratra.android.appbase.R.layout.kayak_form_field, com.pelratra.android.appbase.R.layout.kayak_form_field});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final KayakFormFieldBinding[] customFields = new KayakFormFieldBinding[4];
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: items 0x1L, itemsVisible 0x2L, loadingVisible 0x4L, selectEnabled 0x8L, model
     * 0x10L, full rebind 0x20L, environmentItems 0x40L, environmentsVisible 0x80L, customVisible 0x100L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServerSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, options 1, select button 2, loading layout 3, environment list 4,
        // custom form 5, form fields 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ServerSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per LiveData registered in executeBindings under ids 0 to 6,
        // which are the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (RecyclerView) bindings[1]
            , (MaterialButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.options.setTag(null);
        this.selectButton.setTag(null);
        this.mboundView3 = (LoadingLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        for (int i = 0; i < customFields.length; i++) {
            customFields[i] = (KayakFormFieldBinding) bindings[6 + i];
            // Makes each form field a child of this binding, so its rebind requests go through
            // this binding.
            setContainedBinding(customFields[i]);
        }
        setRootTag(root);
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets the flags to 0x20, which both the modelChanged test and the listener test accept,
        // so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, since a full rebind of the screen must also rewrite the
        // form fields.
        for (KayakFormFieldBinding field : customFields) {
            field.invalidateAll();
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
        // Pending work in any form field counts as pending for the screen, even with no bit set
        // here.
        for (KayakFormFieldBinding field : customFields) {
            if (field.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The fields get the same owner, so any LiveData they bind is observed under it.
        for (KayakFormFieldBinding field : customFields) {
            field.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((ServerSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ServerSelectionViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // 0x10 lies within the 0x30 mask, so the next pass also hands new models to the form
            // fields and resets the list decorations.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id passed to updateLiveDataRegistration; the bits for ids 4
        // to 6 come after the model and full-rebind bits, so id 4 maps to 0x40, not 0x10. Only
        // fieldId 0, the whole-value id, is taken; any other returns false.
        switch (localFieldId) {
            case 0:
                // items changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // itemsVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // loadingVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // selectEnabled changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                // environmentItems changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 5:
                // environmentsVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 6:
                // customVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServerSelectionViewModel model = mModel;
        // True for a new model (0x10) or a full rebind (0x20); a LiveData change alone, such as
        // loadingVisible setting 0x4, leaves it false.
        boolean modelChanged = (dirtyFlags & 0x30L) != 0;
        LiveData<List<AnyItem>> itemsData = null;
        List<AnyItem> items = null;
        LiveData<Boolean> itemsVisibleData = null;
        Boolean itemsVisible = null;
        LiveData<Boolean> loadingVisibleData = null;
        Boolean loadingVisible = null;
        LiveData<Boolean> selectEnabledData = null;
        Boolean selectEnabled = null;

        if (model != null) {
            itemsData = model.getItems();
        }
        // Registering on every pass moves the observer to the current model's LiveData; with a
        // null model the id is registered with null, dropping the old observer.
        updateLiveDataRegistration(0, itemsData);
        if (itemsData != null) {
            items = itemsData.getValue();
        }
        if (model != null) {
            itemsVisibleData = model.getItemsVisible();
        }
        updateLiveDataRegistration(1, itemsVisibleData);
        if (itemsVisibleData != null) {
            itemsVisible = itemsVisibleData.getValue();
        }
        if (model != null) {
            loadingVisibleData = model.getLoadingVisible();
        }
        updateLiveDataRegistration(2, loadingVisibleData);
        if (loadingVisibleData != null) {
            loadingVisible = loadingVisibleData.getValue();
        }
        if (model != null) {
            selectEnabledData = model.getSelectEnabled();
        }
        updateLiveDataRegistration(3, selectEnabledData);
        if (selectEnabledData != null) {
            selectEnabled = selectEnabledData.getValue();
        }

        LiveData<List<AnyItem>> environmentItemsData = model != null ? model.getEnvironmentItems() : null;
        updateLiveDataRegistration(4, environmentItemsData);
        LiveData<Boolean> environmentsVisibleData = model != null ? model.getEnvironmentsVisible() : null;
        updateLiveDataRegistration(5, environmentsVisibleData);

        // Unlike the row bindings, the views below are written on every pass whatever bits are
        // set, so any single LiveData change refreshes all of them.
        RecyclerViewBindings.bindAdapterItems(this.mboundView4, environmentItemsData != null ? environmentItemsData.getValue() : null, null, null, null);
        ViewVisibilityUtils.setViewVisible(this.mboundView4, environmentsVisibleData != null ? environmentsVisibleData.getValue() : null);
        RecyclerViewBindings.bindAdapterItems(this.options, items, null, null, null);
        ViewVisibilityUtils.setViewVisible(this.options, itemsVisible);
        ViewVisibilityUtils.setViewVisible(this.mboundView3, loadingVisible);
        // safeUnbox turns a missing value into false, so the button stays disabled until
        // selectEnabled holds true.
        this.selectButton.setEnabled(ViewDataBinding.safeUnbox(selectEnabled));
        LiveData<Boolean> customVisibleData = model != null ? model.getCustomVisible() : null;
        updateLiveDataRegistration(6, customVisibleData);
        ViewVisibilityUtils.setViewVisible(this.mboundView5, customVisibleData != null ? customVisibleData.getValue() : null);
        // Field models and option decorations change only with the model, and a null model leaves
        // them as last set. Example: setModel(vm) sets 0x10, and 0x10 & 0x30 is nonzero, so the
        // four fields get the country code, language code, personal host and business host models
        // in that order.
        if (modelChanged && model != null) {
            customFields[0].setModel(model.getCountryCodeFieldModel());
            customFields[1].setModel(model.getLanguageCodeFieldModel());
            customFields[2].setModel(model.getPersonalHostFieldModel());
            customFields[3].setModel(model.getBusinessHostFieldModel());
            // The decorations are built with the root view's context.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.options, model.getOptionsDecorations(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on a full rebind; the listener reads mModel when clicked, so a new model
            // needs no new listener.
            this.selectButton.setOnClickListener(mCallback1);
        }
        for (KayakFormFieldBinding field : customFields) {
            // Runs after the field models are set above, so the fields bind this pass's models.
            executeBindingsOn(field);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click while no model is set does nothing; otherwise the model handles the select.
        ServerSelectionViewModel model = mModel;
        if (model != null) {
            model.onSelectClicked();
        }
    }
}
