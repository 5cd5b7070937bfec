/*
 * Connects the transportation type sheet to a TransportationTypeViewModel without observing any
 * LiveData. The only binding is the cancel button's click listener, rebuilt whenever the view
 * model is set or the whole binding is invalidated. The other TextView is found by its id through
 * sViewsWithIds.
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
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeViewModel;

/**
 * Binds the transportation type sheet of the flight search form: its title and the cancel button,
 * which goes to the view model.
 */
public class FrontDoorFlightTransportationTypeBottomSheetBindingImpl extends FlightTransportationTypeBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id typeOfTransport is located by its id rather than by a tag and stored at
        // index 2; its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.typeOfTransport, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorFlightTransportationTypeBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the cancel button at 1 and the typeOfTransport view
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FrontDoorFlightTransportationTypeBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full rebind bit; it alone is enough to rebuild the listener, since
            // executeBindings tests 0x3L.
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
            setViewModel((TransportationTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransportationTypeViewModel viewModel) {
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
        TransportationTypeViewModel viewModel = mViewModel;
        // 0x3L is the view model bit or the full rebind bit; either one rebuilds the listener.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // The lambda captures the view model present during this pass, so after setViewModel
            // the old listener stays until the next pass replaces it. With no view model, the
            // listener is removed.
            this.cancelButton.setOnClickListener(viewModel != null ? v -> viewModel.onCancelButtonClicked() : null);
        }
    }
}
