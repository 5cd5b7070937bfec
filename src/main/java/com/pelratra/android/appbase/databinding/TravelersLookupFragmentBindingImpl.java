/*
 * Keeps a bit mask of pending changes under synchronized(this). setModel, invalidateAll and
 * changes of the observed options LiveData set bits and request a rebind, and executeBindings
 * takes and clears the mask, then refreshes only the views whose bits are set. The title and
 * look-up field model are read once per new model, while the options LiveData sits in observer
 * slot 0, so a new list value reruns just the list binding. Invalidation, pending checks, the
 * lifecycle owner and execution are all passed on to the included look-up field.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.BR;
import com.pelratra.android.appbase.profile.travelers.ui.OptionSelectionViewModel;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.common.uicomponents.FormField;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem;

import java.util.List;

/**
 * Binds an OptionSelectionViewModel to the lookup screen: the title in the toolbar, the look-up
 * text field (the included kayak_form_field) and the list of the filtered options.
 */
public class TravelersLookupFragmentBindingImpl extends TravelersLookupFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // View 1 hosts the kayak_form_field include, which maps to binding slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"kayak_form_field"},
                new int[]{3},
                new int[]{com.pelratra.android.appbase.R.layout.kayak_form_field});
    }

    /** Bit 0: model.options, bit 1: the included field, bit 2: model, bit 3: invalidateAll. */
    private long mDirtyFlags = -1L;

    public TravelersLookupFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 the toolbar, 1 the include's host view, 2 the options
        // list, 3 the included field binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private TravelersLookupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (R9ToolbarFrameLayout) bindings[0]
                , (KayakFormFieldBinding) bindings[3]
                , (RecyclerView) bindings[2]);
        this.toolbarFragment.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.optionsList.setTag(null);
        // Makes this binding the container of lookupBox, so rebind requests from the include are
        // routed to this binding.
        setContainedBinding(this.lookupBox);
        setRootTag(root);
        // Sets bit 3, which lies in both masks of executeBindings (8 & 0xc and 8 & 0xd are
        // nonzero), so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        lookupBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return lookupBox.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((OptionSelectionViewModel<?, ?, ?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(OptionSelectionViewModel<?, ?, ?> Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lookupBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The options LiveData reports with fieldId 0; any other id is ignored and no rebind
        // follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: a new options value arrives on slot 0 and sets bit 0; 1 & 0xc is 0 and 1 &
            // 0xd is 1, so only the list is rebound.
            mDirtyFlags |= 1L << localFieldId;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock means a change made while binding sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionSelectionViewModel<?, ?, ?> model = mModel;
        LiveData<List<AnyItem>> options = null;
        List<AnyItem> optionsValue = null;

        // The title and the look-up field are plain getters: read again only for a new model.
        if ((dirtyFlags & 0xcL) != 0) {
            FormField<String> lookupFieldModel = model != null ? model.getLookupFieldModel() : null;
            // getTitle gives a string resource id, resolved against the root's context; without a
            // model the title is set to null.
            toolbarFragment.setToolbarTitle(model != null ? getRoot().getContext().getString(model.getTitle()) : null);
            lookupBox.setModel(lookupFieldModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                options = model.getOptions();
            }
            // Moves slot 0's observer to the current LiveData, or drops it when there is none;
            // LiveData is observed only once setLifecycleOwner has given an owner.
            updateLiveDataRegistration(0, options);
            if (options != null) {
                // getValue is null before the first value is set, so the list is then bound with
                // null items.
                optionsValue = options.getValue();
            }
            RecyclerViewBindings.bindAdapterItems(optionsList, optionsValue, null, null, null);
        }
        // Runs the include's pending bindings after its model was set above, so the field shows
        // the new model in the same pass.
        executeBindingsOn(lookupBox);
    }
}
