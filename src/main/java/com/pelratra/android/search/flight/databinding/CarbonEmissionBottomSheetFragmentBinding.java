/*
 * Keeps one dirty flag. Setting the view model, invalidating, or a change in the observed adapter
 * items raises it, and each of these requests a rebind. executeBindings clears the flag, moves
 * observation to the current view model's LiveData, sets both texts, adds the item decorations
 * once, pushes the current item list into the RecyclerView and wires the close button.
 */
package com.pelratra.android.search.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.search.flight.BR;
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBottomSheetViewModel;

import java.util.List;

/**
 * Binds the carbon emission sheet to its view model: the average and description texts, the
 * emission factor rows (observed, so a row opening or closing redraws the list) and the close
 * button.
 */
public class CarbonEmissionBottomSheetFragmentBinding extends CarbonEmissionBottomSheetBinding {
    /** Local field 0: the view model's adapterItems. */
    private static final int FIELD_ADAPTER_ITEMS = 0;

    /**
     * Starts true so the first executeBindings binds everything; every read and write happens
     * under the instance lock.
     */
    private boolean dirty = true;

    /**
     * Set once the first non-null view model's decorations are added. Later rebinds, or a second
     * view model, add none, because adding them on each bind would stack duplicates on the
     * RecyclerView.
     */
    private boolean decorationsAdded = false;

    public CarbonEmissionBottomSheetFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot: the adapterItems LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CarbonEmissionBottomSheetViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CarbonEmissionBottomSheetViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the adapterItems slot exists. Returning true tells the base class that the change
        // matters, so it schedules a rebind that redraws the factor rows.
        if (localFieldId == FIELD_ADAPTER_ITEMS) {
            synchronized (this) {
                dirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        CarbonEmissionBottomSheetViewModel viewModel = mViewModel;
        LiveData<List<AdapterItem>> adapterItems = viewModel != null ? viewModel.getAdapterItems() : null;
        // Moves observation to the current view model's LiveData, or drops it when there is none;
        // the library observes LiveData only while a lifecycle owner is set on this binding.
        updateLiveDataRegistration(FIELD_ADAPTER_ITEMS, adapterItems);
        carbonEmissionAverage.setText(viewModel != null ? viewModel.getCo2Average() : null);
        carbonEmissionDescription.setText(viewModel != null ? viewModel.getCo2Description() : null);
        if (viewModel != null && !decorationsAdded) {
            decorationsAdded = true;
            for (androidx.recyclerview.widget.RecyclerView.ItemDecoration decoration : viewModel.getItemDecorations()) {
                carbonEmissionFactors.addItemDecoration(decoration);
            }
        }
        RecyclerViewBindings.bindAdapterItems(carbonEmissionFactors, adapterItems != null ? adapterItems.getValue() : null, null, null, null);
        carbonEmissionDismiss.setOnClickListener(viewModel != null ? v -> viewModel.onDismissButtonClicked() : null);
    }
}
